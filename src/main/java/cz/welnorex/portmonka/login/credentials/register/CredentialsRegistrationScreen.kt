/*
 * Connects the registration view model to a Compose screen. RegistrationComposable collects the
 * view model's UI state and acts on its one-shot URL and navigation fields: it opens a browser
 * intent or navigates, then clears the field. It also shows the failure or success dialogs and
 * passes form values and view-model callbacks down. RegistrationScreen only renders them inside a
 * progress overlay driven by the loading flag. User actions go up as view-model calls, and the
 * resulting state comes back through the collected flow.
 */
package cz.welnorex.portmonka.login.credentials.register

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.overlayProgress as OverlayProgress
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import legal.LegalTerm
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel

private const val TERMS_WIDTH_FRACTION = 0.8f
private const val TITLE_WIDTH_FRACTION = 0.8f

@Composable
fun RegistrationComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    viewModel: CredentialsRegisterVM = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each later read of uiState.value
    // subscribes this composable to recomposition on state changes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key makes the effect start once on entering composition and never restart on
    // recomposition. Whatever LeaveRegistrationEffect returns becomes the effect's result, so it
    // must return a DisposableEffectResult.
    DisposableEffect(Unit) {
        LeaveRegistrationEffect(viewModel, uiState)
    }

    val context = LocalContext.current
    // One-shot event: cleared after opening so later recompositions don't open it again.
    uiState.value.openUrl?.let {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        viewModel.clearOpenUrl()
    }

    // This follows the same one-shot pattern as openUrl: without the clear, every recomposition
    // while navigateTo is set would navigate again.
    uiState.value.navigateTo?.let {
        navigator.navigate(it)
        viewModel.clearNavigation()
    }

    // The OK button and an outside dismissal both call the same handler, so either one only hides
    // the dialog.
    if (uiState.value.showRegisterFailDialog) {
        val title = stringResource(id = R.string.registration_dialog_unknown_error_title)
        val message = stringResource(id = R.string.registration_dialog_unknown_error_message)
        val button = stringResource(id = android.R.string.ok)

        PortmonkaAlertDialog(
            text = message,
            positiveActionLabel = button,
            onPositiveActionClicked = viewModel::dismissRegisterFailDialog,
            title = title,
            onDismissRequest = viewModel::dismissRegisterFailDialog
        )
    }

    // Only the OK button also navigates back; dismissing from outside hides the dialog and leaves
    // the user on the registration screen.
    if (uiState.value.showSuccessDialog) {
        val title = stringResource(id = R.string.registration_dialog_success_title)
        val message = stringResource(id = R.string.registration_dialog_success_message)
        val button = stringResource(id = android.R.string.ok)

        PortmonkaAlertDialog(
            text = message,
            positiveActionLabel = button,
            onPositiveActionClicked = {
                viewModel.dismissSuccessDialog()
                viewModel.navigateBack()
            },
            title = title,
            onDismissRequest = viewModel::dismissSuccessDialog
        )
    }

    // Whether the register button is enabled is decided by the view model's state, not computed in
    // this composable.
    RegistrationScreen(
        modifier = modifier,
        loading = uiState.value.loadingVisible,
        email = uiState.value.emailText,
        password = uiState.value.passwordText,
        repeated = uiState.value.repeatedPasswordText,
        canAccept = uiState.value.registerButtonEnabled,
        onSubmitClick = viewModel::onRegisterClicked,
        onEmailChange = viewModel::updateEmail,
        onPasswordChange = viewModel::onPasswordChange,
        onRepeatedPasswordChange = viewModel::onPasswordRepeatChange,
        onIconBackClick = viewModel::navigateBack,
        onTermsChange = viewModel::onTermTextClicked,
    )
}

@Suppress("LongParameterList")
@Composable
fun RegistrationScreen(
    loading: Boolean,
    email: String,
    password: String,
    repeated: String,
    canAccept: Boolean,
    onSubmitClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRepeatedPasswordChange: (String) -> Unit,
    onIconBackClick: () -> Unit,
    onTermsChange: (LegalTerm) -> Unit,
    modifier: Modifier,
) {
    // The scroll state is remembered here, so the scroll position survives recomposition while
    // being passed down to Box2.
    val scrollState = rememberScrollState()
    OverlayProgress(loading, modifier) {
        // Box2 is built with the form values and callbacks, and its result is invoked immediately
        // as the overlay's content.
        Box2(
            scrollState = scrollState,
            onTermClick = onTermsChange,
            email = email,
            onEmailChanged = onEmailChange,
            password = password,
            onPasswordChanged = onPasswordChange,
            repeatedPassword = repeated,
            onPasswordRepeatChanged = onRepeatedPasswordChange,
            onRegisterClicked = onSubmitClick,
            registerButtonEnabled = canAccept,
            onBackClicked = onIconBackClick
        ).invoke()
    }
}
