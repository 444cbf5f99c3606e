/*
 * Lays out the forgotten-password form as stateless Compose UI. Every value it shows and every
 * action it triggers comes in through the constructor, so the caller owns the email text, the
 * enabled flag, the scroll position and the click and edit handlers. Content() needs a BoxScope
 * receiver, so it can only be called inside a Box's content. It stacks a scrolling card, holding a
 * description and an email field, above a send button pinned to the bottom.
 */
package cz.welnorex.portmonka.login.forgottenPassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.util.getThemeTextStyle
import app.util.readSurfaceColor
import app.ui.TabConfigurator
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import theme.AppTheme
import theme.Dimensions

class ForgottenPasswordScreenContent(
    private val scrollState: ScrollState,
    private val onForgottenPasswordClicked: () -> Unit,
    private val buttonEnabled: Boolean,
    private val email: String,
    private val onEmailChanged: (String) -> Unit
) {

    @Composable
    fun BoxScope.Content() {
        // The bottom padding of Dimensions.large125 shrinks the area the button aligns to, so the
        // button sits that far above the Box's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = Dimensions.large125),
            contentAlignment = Alignment.TopStart
        ) {
            // verticalScroll comes before padding, so the padding belongs to the scrolled content
            // and moves with it instead of framing the viewport.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(
                        horizontal = Dimensions.small100,
                        vertical = Dimensions.normal100
                    )
            ) {
                // background is applied before padding, so the rounded surface colour covers the
                // padded area and the padding becomes the card's inner spacing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = AppTheme.readSurfaceColor(),
                            shape = RoundedCornerShape(Dimensions.defaultContainerCornerRadius)
                        )
                        .padding(
                            horizontal = Dimensions.normal100,
                            vertical = Dimensions.normal150
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.passwordResetActiveCard_description),
                        style = getThemeTextStyle(),
                        color = TabConfigurator.getThemeColor()
                    )
                    Spacer(modifier = Modifier.height(Dimensions.normal100))

                    // Email keyboard with the Next IME action, rebuilt from
                    // KeyboardOptions.Default on each recomposition.
                    val keyboardOptions = KeyboardOptions
                        .Default
                        .copy(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)

                    // This class keeps no text state: the field gets the constructor's email and
                    // onEmailChanged, so what it shows changes only when the caller supplies a new
                    // email.
                    PortmonkaTextField(
                        email,
                        stringResource(R.string.contractDialInNumberTable_value),
                        onEmailChanged,
                        Modifier.fillMaxWidth(),
                        keyboardOptions = keyboardOptions
                    )
                }
            }
            // Aligned within the outer Box rather than the scrolling Column, so it stays at the
            // bottom while the form scrolls. Whether it can be pressed is left to the caller
            // through buttonEnabled.
            PortmonkaButton(
                onClick = onForgottenPasswordClicked,
                label = stringResource(R.string.forgottenPassword_sendit_button),
                enabled = buttonEnabled,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.large100),
                colors = PortmonkaButtonDefaults.actionColors()
            )
        }
    }
}
