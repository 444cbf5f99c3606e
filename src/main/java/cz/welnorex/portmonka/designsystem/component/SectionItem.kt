package cz.welnorex.portmonka.designsystem.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.AppUtils
import theme.Dimensions
import theme.PortmonkaTheme

/**
 * The label is uppercased at render time, so the string resource itself can keep its normal
 * casing.
 */
@Composable
fun SectionItem(
    @StringRes stringId: Int,
    modifier: Modifier = Modifier
) = Text(
    modifier = modifier.padding(vertical = Dimensions.small100),
    color = PortmonkaTheme.colors.text.tertiary,
    text = stringResource(stringId).uppercase(),
    style = AppUtils.themeTextStyle
)
