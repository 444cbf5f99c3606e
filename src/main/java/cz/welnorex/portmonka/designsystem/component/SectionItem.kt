/*
 * Renders an upper-cased string resource in the plain text colour and theme text style. The
 * padding is appended after the caller's modifiers, so a caller's background also covers it.
 */
package cz.welnorex.portmonka.designsystem.component

import theme.AppTheme
import app.util.getThemeTextStyle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.Dimensions

@Composable
fun SectionItem(
    @StringRes stringId: Int,
    modifier: Modifier = Modifier
) = Text(
    modifier = modifier.padding(vertical = Dimensions.small100),
    color = AppTheme.colors.textColors.plain,
    text = stringResource(stringId).uppercase(),
    style = getThemeTextStyle()
)
