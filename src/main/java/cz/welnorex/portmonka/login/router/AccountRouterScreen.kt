/*
 * Renders the account router login screen from the state held in an AccountRouterVM. One-shot
 * requests in that state (opening a URL, navigating, starting a social login) are acted on during
 * composition and then cleared through the view model. The failure dialog stays on screen for as
 * long as its flag is set. The visible layout goes through AccountRouterScreen, which wraps its
 * content in a progress overlay. CredentialsLogin and LastLoginHint supply the sign-in buttons and
 * the hint text for the last login.
 */
package cz.welnorex.portmonka.login.router

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.LastLogin
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import cz.welnorex.portmonka.designsystem.component.PortmonkaOutlinedButton
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import cz.welnorex.portmonka.login.social.registerGoogleSignInLauncher
import cz.welnorex.portmonka.login.social.startSocialLogin
import navigation.Navigator
import navigation.HtmlUtils
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import theme.Dimensions
import app.util.readSurfaceColor
import legal.LegalTerm

private const val TERMS_WIDTH_PERCENTAGE = 0.7f

/**
 * Account router screen; reacts to the [AccountRouterViewModel] state (toasts, navigation,
 * sign-in failure dialog, social login) and shows the last login with the login options.
 */
@Composable
fun AccountRouterComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    viewModel: AccountRouterVM = koinViewModel()
) {
    // Each new state emitted by uiState recomposes this function, and collection pauses while the
    // lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    //Google sign-in callback management.
    val googleSignInLauncher = registerGoogleSignInLauncher(
        viewModel::processGoogleLogin, viewModel::showLoginFailed)

    //Url opening
    state.openUrl?.let {
        // Opens the openUrl address. It is cleared right after, so the next recomposition
        // with the same state does not show it again.
        LocalUriHandler.current.openUri(it)
        viewModel.clearOpenUrl()
    }

    //Navigation action
    state.navigateTo?.let {
        // This works like the URL case: the request is cleared right after navigating, so a
        // recomposition with the same state does not navigate a second time.
        navigator.navigate(it)
        viewModel.clearNavigation()
    }

    //Dialog showing
    if (state.showLoginFailedDialog) {
        // Dismissing the dialog and pressing OK both call dismissLoginFailedDialog, so either one
        // resets the flag and the dialog is no longer composed.
        PortmonkaAlertDialog(
            title = stringResource(id = R.string.login_router_account_failed_dialog_header),
            text = stringResource(id = R.string.login_router_account_failed_dialog_message),
            onDismissRequest = viewModel::dismissLoginFailedDialog,
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = viewModel::dismissLoginFailedDialog
        )
    }

    //Social login
    state.invokeSocialLogin?.let {
        // The screen must be hosted in a ComponentActivity, because this non-null cast throws for
        // any other activity and when no activity is present.
        val activity = LocalActivity.current as ComponentActivity
        // Facebook results return through the two callbacks passed here. Google results come back
        // through googleSignInLauncher, which was registered above with processGoogleLogin and
        // showLoginFailed.
        startSocialLogin(
            network = it,
            activity = activity,
            googleSignInLauncher = googleSignInLauncher,
            onFacebookLoginSuccessful = viewModel::processFacebookLogin,
            onFacebookLoginFailed = viewModel::showLoginFailed
        )
        // Without this clear, each recomposition that still sees invokeSocialLogin would start the
        // login again.
        viewModel.clearSocialLogin()
    }

    // onNavigate receives the login-type handler, onBack receives the registration handler and
    // onError receives the legal-term handler. The surface background is added to the caller's
    // modifier.
    AccountRouterScreen(
        user = state.lastLogin,
        loading = state.loadingVisible,
        onNavigate = viewModel::onLoginTypeSelected,
        onBack = viewModel::onRegisterClicked,
        onError = viewModel::openLegalTerm,
        modifier = modifier.background(AppTheme.colors.uiColors.surface)
    )
}

@Composable
fun AccountRouterScreen(
    user: LastLogin?,
    loading: Boolean,
    onNavigate: (LoginType) -> Unit,
    onBack: () -> Unit,
    onError: (LegalTerm) -> Unit,
    modifier: Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    // The loading flag only sets whether the overlay is visible, and the content lambda is passed
    // in either case.
    overlayProgress(
        modifier = modifier,
        visible = loading,
        content = {
            AccountRouterScreenContent(scrollState, onNavigate, onBack, onError, user)
        }
    )
}

/**
 * Sign-in and registration buttons in a rounded surface container.
 */
@Composable
fun CredentialsLogin(onSecondaryAction: () -> Unit, onLogin: (LoginType) -> Unit) {
    // One value serves as both the inner padding and the spacing between the buttons, so the edges
    // and the gaps match.
    val padding = Dimensions.normal100

    // The rounded background is applied before the padding, so the padding sits inside the
    // coloured surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.readSurfaceColor(), RoundedCornerShape(Dimensions.defaultContainerCornerRadius))
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalAlignment = Alignment.Start
    ) {
        //Login with credentials button
        PortmonkaButton(
            onClick = { onLogin(LoginType.CREDENTIALS) },
            label = stringResource(id = R.string.login_router_button_signin_header),
            modifier = Modifier.fillMaxWidth(),
            colors = PortmonkaButtonDefaults.actionColors()
        )

        //horizontal divider
        PortmonkaHorizontalDivider()

        //Registration button
        PortmonkaOutlinedButton(
            onClick = onSecondaryAction,
            label = stringResource(id = R.string.login_router_button_singup_header),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Builds a centred hint for the last login: an HTML-styled message chosen by login type, plus a
 * line with the email when that email passes validation.
 */
@Composable
fun LastLoginHint(user: LastLogin, modifier: Modifier = Modifier) {
    //Hint message (differ for different login types)
    val hintMessageRes = when (user.type) {
        // This when has no else branch, so each LoginType value needs its own string resource here
        // for the code to compile.
        LoginType.CREDENTIALS -> R.string.login_router_hint_string
        LoginType.ANONYMOUSLY -> R.string.login_router_hint_anon
        LoginType.FACEBOOK -> R.string.login_router_hint_facebook
        LoginType.GOOGLE -> R.string.login_router_hint_google
    }

    //Build message with email desc
    val hintMessage = buildAnnotatedString {
        //Parse hint with HTML
        val linkStyles = TextLinkStyles(SpanStyle(color = AppTheme.colors.actionColors.primary))
        // The resource text is parsed as HTML, and any links in it take the primary action colour.
        val htmlMessage = AnnotatedString.fromHtml(
            htmlString = stringResource(id = hintMessageRes), linkStyles = linkStyles)
        append(htmlMessage)

        //If last login user has email address visible in hint add email to end of hint text
        if (HtmlUtils.isValidEmail(user.email.orEmpty())) {
            // The newline puts the email on its own line after the hint, as the label, a space,
            // and then the address in the headline colour.
            append("\n")
            append(stringResource(id = R.string.login_router_hint_string_first_email_part))
            append(" ")
            withStyle(SpanStyle(color = AppTheme.colors.textColors.headline)) {
                append(user.email)
            }
        }
    }

    // Full width combined with center alignment keeps both the hint and the email line centred,
    // with vertical padding around the block.
    Text(
        text = hintMessage,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Dimensions.normal100),
        color = AppTheme.colors.textColors.plain,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.paragraph.standard)
}
