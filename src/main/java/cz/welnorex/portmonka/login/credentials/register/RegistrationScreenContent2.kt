/*
 * Lays out the registration form as a composable extension on Box2. A scrollable outer column
 * holds a rounded surface card with the title, the email field, two password fields and the
 * register and back buttons, followed by the terms text. Box2 carries the scroll state, the
 * current field values and the callbacks. The composable keeps no state of its own: it only
 * displays those values and sends user input and clicks back through the callbacks. A field's text
 * therefore changes only when the caller recomposes with a new Box2 holding the updated value.
 */
package cz.welnorex.portmonka.login.credentials.register

import app.util.getThemeTextStyle
import theme.AppTheme
import app.ui.TabConfigurator
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaOutlinedButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaPasswordTextField
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import app.util.readSurfaceColor
import theme.Dimensions
import legal.LegalTerm
import terms.ContextResolver
import terms.TermsText

/**
 * Scrollable content of the registration screen shown inside the overlay progress box.
 */
@Composable
fun Box2.invoke() {
    // The caller owns scrollState, so the scroll position lasts as long as the caller keeps the
    // same instance. Padding comes after verticalScroll, so it sits inside the scrolled content
    // and moves with it.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(
                horizontal = Dimensions.small100, vertical = Dimensions.normal100
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Background comes before padding, so the surface colour and rounded corners cover the
        // whole card and the padding only insets the content. In the other order the padded edge
        // would be left uncoloured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AppTheme.readSurfaceColor(),
                    RoundedCornerShape(Dimensions.defaultContainerCornerRadius)
                )
                .padding(Dimensions.normal100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column aligns children to Start, so the title uses its own align to centre
            // itself at 80% of the card width.
            Text(
                text = stringResource(R.string.login_credentials_register_label),
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(0.8F),
                color = TabConfigurator.getThemeColor(),
                textAlign = TextAlign.Center,
                style = getThemeTextStyle()
            )
            Spacer(modifier = Modifier.height(Dimensions.normal100))
            // The email keyboard type and the Next action apply only to this field. The text shown
            // is always the caller's email value.
            PortmonkaTextField(
                value = email,
                label = stringResource(R.string.login_credentials_register_email_hint),
                onValueChange = onEmailChanged,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Email, imeAction = ImeAction.Next
                )
            )
            Spacer(modifier = Modifier.height(Dimensions.small100))
            // No modifier is passed here, so this field's width is whatever the component uses by
            // default, unlike the full-width email field.
            PortmonkaPasswordTextField(
                value = password,
                label = stringResource(id = R.string.login_credentials_register_password_hint),
                imeAction = ImeAction.Next,
                onValueChange = onPasswordChanged
            )
            Spacer(modifier = Modifier.height(Dimensions.normal100))
            // The repeat field is the last input, so it asks for Done. Nothing here compares the
            // two passwords; any such check lies in how the caller sets registerButtonEnabled.
            PortmonkaPasswordTextField(
                value = repeatedPassword,
                label = stringResource(id = R.string.login_credentials_register_password_repeat_hint),
                imeAction = ImeAction.Done,
                onValueChange = onPasswordRepeatChanged
            )
            Spacer(modifier = Modifier.height(Dimensions.normal100))
            // The enabled state comes straight from the caller's flag. The click is forwarded
            // unchanged to onRegisterClicked.
            PortmonkaButton(
                onClick = onRegisterClicked,
                label = stringResource(R.string.login_credentials_register_button),
                modifier = Modifier.fillMaxWidth(),
                enabled = registerButtonEnabled,
                colors = PortmonkaButtonDefaults.actionColors()
            )
            Spacer(modifier = Modifier.height(Dimensions.normal100))
            // The back button takes the full width so it lines up with the register button above
            // it.
            PortmonkaOutlinedButton(
                onClick = onBackClicked,
                label = stringResource(id = R.string.general_back),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // This larger gap sets the terms text apart from the card.
        Spacer(modifier = Modifier.height(Dimensions.large100))
        // The terms list is resolved from the current Android context on each recomposition. A
        // tapped LegalTerm is passed to onTermClick.
        TermsText(
            terms = ContextResolver.resolve(LocalContext.current),
            onTermClick = onTermClick,
            modifier = Modifier.fillMaxWidth(0.8F),
        )
    }
}

/**
 * Plain holder that pairs each displayed value with its change callback. All fields are internal
 * and read-only, so a change means building a new instance.
 */
class Box2(
    internal val scrollState: ScrollState,
    internal val onTermClick: (LegalTerm) -> Unit,
    internal val email: String,
    internal val onEmailChanged: (String) -> Unit,
    internal val password: String,
    internal val onPasswordChanged: (String) -> Unit,
    internal val repeatedPassword: String,
    internal val onPasswordRepeatChanged: (String) -> Unit,
    internal val onRegisterClicked: () -> Unit,
    internal val registerButtonEnabled: Boolean,
    internal val onBackClicked: () -> Unit
)
