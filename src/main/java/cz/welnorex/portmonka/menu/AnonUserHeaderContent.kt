/*
 * Builds the header for a user who is not logged in: a logo, a centered prompt and a login button
 * stacked in a padded, horizontally centered column. The class only keeps the click callback, and
 * its Composable invoke is an extension on ColumnScope, so a caller draws it from inside its own
 * Column. The button does nothing beyond calling that callback.
 */
package cz.welnorex.portmonka.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import theme.Dimensions
import theme.AppTheme as Theme
import app.util.getThemeTextStyle

/**
 * The lambda is fixed when the object is built, and every click of the button in any recomposition
 * of this instance goes to the same callback.
 */
class AnonUserHeaderContent(private val onLoginClicked: () -> Unit) {

    @Composable
    operator fun ColumnScope.invoke() {

        // The inner Column sets its own padding and centering and takes nothing from the receiver
        // ColumnScope, so the parent column only decides where the block as a whole sits.
        Column(
            modifier = Modifier.padding(Dimensions.normal100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // icon
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_logo),
                contentDescription = null
            )

            // Uses the same small150 gap as the other spacers, so logo, text and button are spaced
            // evenly.
            Spacer(modifier = Modifier.size(Dimensions.small150))

            // text
            Text(
                text = stringResource(R.string.login_text_prompt),
                color = Theme.colors.textColors.headline,
                textAlign = TextAlign.Center,
                style = getThemeTextStyle(),
            )

            Spacer(modifier = Modifier.size(Dimensions.small150))

            // login button
            PortmonkaButton(
                onClick = {
                    onLoginClicked()
                },
                label = stringResource(id = R.string.login),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(Dimensions.smallButtonHeight),
                shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
                textStyle = getThemeTextStyle(),
                colors = PortmonkaButtonDefaults.actionColors()
            )

            // This trailing spacer leaves room below the button before whatever the parent column
            // draws next.
            Spacer(modifier = Modifier.size(Dimensions.small150))

        }

    }

}
