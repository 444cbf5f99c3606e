/*
 * Shows a full-screen error state with a centered stack of a cross icon, a title, a description, a
 * reload button and a secondary text button. The function holds no state of its own. The only
 * action it exposes is a reload tap, which it passes straight to the caller's onReloadClicked.
 */
package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.products.R
import app.util.getThemeColor
import theme.AppTheme
import theme.Dimensions

@Composable
fun ProductsErrorScreen(
    onReloadClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize together with spacedBy(small150, CenterVertically) keeps a fixed gap between the
    // children and centers the whole group vertically when there is spare height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimensions.normal100),
        verticalArrangement = Arrangement.Absolute.spacedBy(Dimensions.small150, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services, so
        // the title text below has to carry the meaning.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_mark_cross),
            contentDescription = null,
        )
        Text(
            stringResource(R.string.error_content_title),
            color = AppTheme.colors.textColors.headline,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline.section,
        )
        Text(
            stringResource(R.string.error_content_description),
            color = getThemeColor(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraph.standard,
        )
        // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same way
        // in every language. wrapContentWidth sizes the button to fit its label instead of letting
        // it stretch.
        PortmonkaButton(
            onReloadClicked,
            stringResource(R.string.error_content_button).uppercase(),
            Modifier.wrapContentWidth(),
            colors = PortmonkaButtonDefaults.actionColors(),
        )
        PortmonkaTextButton(
            remember { {} },
            stringResource(R.string.show_in_kurzy),
        )
    }
}
