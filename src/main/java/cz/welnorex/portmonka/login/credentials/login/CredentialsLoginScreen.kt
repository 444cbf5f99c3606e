/*
 * Builds the email and password sign-in screen in Compose. CredentialsLoginComposable collects the
 * view model's UI state and acts on two one-shot fields, an address to open and a destination to
 * navigate to, clearing each right after use. It also shows a failure dialog while the state asks
 * for it, then passes plain values and view model callbacks down to LoginScreen. LoginScreen wraps
 * the form in an overlay progress component driven by loadingVisible, and InputFields lays out the
 * fields, button and link. State flows down from the view model, and user input flows back up only
 * through the passed lambdas.
 */
@file:JvmName("CredentialsLoginScreen")

package cz.welnorex.portmonka.login.credentials.login

import app.util.readSurfaceColor
import cz.welnorex.portmonka.designsystem.component.overlayProgress as OverlayProgress
import cz.welnorex.portmonka.designsystem.component.PortmonkaPasswordTextField
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.login.R
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import app.util.getThemeColor
import theme.AppTheme as JuneTheme
import theme.Dimensions
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import legal.LegalTerm

/**
 * The view model defaults to one from Koin, so a caller can supply its own instance instead.
 */
@Composable
fun CredentialsLoginComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    viewModel: CredentialsLoginVM = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the term opening and navigation
    // run only once the screen is started again.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Open the chosen term's address, then clear it
    state.openUrl?.let { url ->
        LocalUriHandler.current.openUri(url)
        // Clearing consumes the address. Without it, every recomposition that still saw openUrl
        // would open it again.
        viewModel.clearOpenUrl()
    }

    // Navigate to the requested destination, then clear it
    state.navigateTo?.let { destination ->
        navigator.navigate(destination)
        // As with openUrl, clearing consumes the destination; otherwise every later recomposition
        // that still saw navigateTo would call navigate again with the same destination.
        viewModel.clearNavigation()
    }

    // Show sign-in failed dialog if needed
    if (state.showLoginFailedDialog) {
        // Both dismissing and pressing OK call the same handler. The dialog is shown only while
        // showLoginFailedDialog is true, so it stays on screen until the view model clears that
        // flag.
        PortmonkaAlertDialog(
            title = stringResource(id = R.string.credentials_login_sign_in_failed_title),
            text = stringResource(id = R.string.credentials_login_sign_in_failed_message),
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onDismissRequest = viewModel::dismissLoginFailedDialog,
            onPositiveActionClicked = viewModel::dismissLoginFailedDialog
        )
    }

    // These reads take a snapshot of the current state for this composition; a new state value
    // triggers recomposition and fresh reads.
    val loadingVisible = state.loadingVisible
    val emailText = state.emailText
    val passwordText = state.passwordText
    val loginButtonEnabled = state.loginButtonEnabled

    // LoginScreen receives only values and lambdas, never the view model, so everything below this
    // point is stateless with respect to the view model.
    LoginScreen(
        loadingVisible = loadingVisible,
        emailText = emailText,
        passwordText = passwordText,
        loginButtonEnabled = loginButtonEnabled,
        onPasswordChange = viewModel::onPasswordChanged,
        onEmailChange = viewModel::onEmailChanged,
        onLoginButtonPressed = viewModel::loginViaCredentials,
        onForgotPasswordPressed = viewModel::onForgotPasswordClicked,
        onTermClicked = viewModel::onTermSelected,
        modifier = modifier
    )
}

/**
 * scrollValue defaults to a remembered ScrollState, so the scroll position survives recomposition;
 * a caller can pass its own to control or observe scrolling.
 */
@Composable
fun LoginScreen(
    loadingVisible: Boolean,
    emailText: String,
    passwordText: String,
    loginButtonEnabled: Boolean,
    onPasswordChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onLoginButtonPressed: () -> Unit,
    onForgotPasswordPressed: () -> Unit,
    onTermClicked: (LegalTerm) -> Unit,
    modifier: Modifier = Modifier,
    scrollValue: ScrollState = rememberScrollState(),
) {
    // LoginScreenOverlayContent is called with the screen's arguments, and its result is then
    // invoked with this content block's receiver, so the form is built inside the overlay's scope.
    OverlayProgress(
        visible = loadingVisible,
        modifier = modifier,
        content = {
            // Fields, then the terms line
            LoginScreenOverlayContent(
                scrollState = scrollValue,
                email = emailText,
                onEmailChanged = onEmailChange,
                password = passwordText,
                onPasswordChanged = onPasswordChange,
                onLoginClicked = onLoginButtonPressed,
                loginButtonEnabled = loginButtonEnabled,
                onForgottenPasswordClicked = onForgotPasswordPressed,
                onTermClick = onTermClicked,
            )(this)
        }
    )
}

/**
 * Stateless form: it shows the given texts and reports edits and clicks only through the
 * callbacks, so the view model must feed the new text back for a field to change.
 */
@Composable
fun InputFields(
    emailText: String,
    onEmailChange: (String) -> Unit,
    passwordText: String,
    onPasswordChange: (String) -> Unit,
    onLoginButtonPressed: () -> Unit,
    loginButtonEnabled: Boolean,
    onForgotPasswordPressed: () -> Unit
) {
    // Modifier order matters here: background comes before padding, so the rounded fill covers the
    // padded area and the content is inset by normal100 inside it.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(JuneTheme.readSurfaceColor(), shape = RoundedCornerShape(Dimensions.defaultContainerCornerRadius))
            .padding(Dimensions.normal100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Email input
        PortmonkaTextField(
            value = emailText,
            onValueChange = onEmailChange,
            label = stringResource(id = R.string.credentials_login_email),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
        )

        // The email field asks for the Next IME action and the password field asks for Done, so
        // the keyboard offers a step from email to password and then a finishing action.
        Spacer(modifier = Modifier.height(Dimensions.small100))
        // Password input
        PortmonkaPasswordTextField(
            value = passwordText,
            label = stringResource(id = R.string.credentials_login_password),
            imeAction = ImeAction.Done,
            onValueChange = onPasswordChange,
        )

        // The gap before the button uses normal100, larger than the small100 gap between the
        // fields, so the action sits apart from the inputs.
        Spacer(modifier = Modifier.height(Dimensions.normal100))

        // Log in button
        PortmonkaButton(
            onClick = { onLoginButtonPressed() },
            label = stringResource(id = R.string.credentials_login_log_in),
            modifier = Modifier
                .fillMaxWidth(),
            enabled = loginButtonEnabled,
            colors = PortmonkaButtonDefaults.actionColors()
        )

        // The column aligns children to Start, but the link overrides this with its own
        // CenterHorizontally alignment. Its text colour comes from getThemeColor rather than the
        // action colours used by the button.
        Spacer(modifier = Modifier.height(Dimensions.small100))
        // Forgotten password link
        PortmonkaTextButton(
            onClick = { onForgotPasswordPressed() },
            label = stringResource(id = R.string.credentials_login_forgot_password),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.textButtonColors(contentColor = getThemeColor())
        )
    }
}
