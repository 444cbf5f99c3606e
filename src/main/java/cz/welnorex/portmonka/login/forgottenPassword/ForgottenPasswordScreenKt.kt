/*
 * Shows the forgotten-password form for a view model's state and sends user input back to it.
 * ForgottenPasswordComposable collects the view model's uiState and shows an error or success
 * alert while the matching flag is set. It passes the other fields and callbacks to the stateless
 * ForgottenPasswordScreen. Confirming the success alert clears its flag and then pops back through
 * the navigator. ForgottenPasswordScreen wraps the form content in overlayProgress, so the loading
 * flag controls the progress overlay.
 */
@file:JvmName("ForgottenPasswordScreenKt")

package cz.welnorex.portmonka.login.forgottenPassword

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import cz.welnorex.portmonka.login.R
import app.analytics.NavAction
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel

@Composable
fun ForgottenPasswordComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: ForgottenPasswordVM = koinViewModel()
) {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Both dismiss paths clear the flag, and the dialog stays shown for as long as the flag
    // remains true.
    if (state.showFailedDialog) {
        val title = stringResource(R.string.forgotten_password_title_error)
        val msg = stringResource(R.string.forgotten_password_message_error)
        val dismiss = stringResource(android.R.string.ok)
        PortmonkaAlertDialog(
            text = msg,
            positiveActionLabel = dismiss,
            onPositiveActionClicked = { viewModel.onFailedDialogDismissed() },
            title = title,
            onDismissRequest = { viewModel.onFailedDialogDismissed() }
        )
    }
    // Only the positive button pops back; a dismiss request clears the flag but leaves the user on
    // this screen.
    if (state.showSuccessDialog) {
        val title = stringResource(R.string.forgotten_password_title_success)
        val msg = stringResource(R.string.forgotten_password_message_success)
        val dismiss = stringResource(android.R.string.ok)
        PortmonkaAlertDialog(
            text = msg,
            positiveActionLabel = dismiss,
            onPositiveActionClicked = {
                viewModel.onSuccessDialogDismissed()
                // back to the login form
                navigator.navigate(NavAction.Pop)
            },
            title = title,
            onDismissRequest = { viewModel.onSuccessDialogDismissed() }
        )
    }
    ForgottenPasswordScreen(
        loading = state.loadingVisible,
        email = state.emailText,
        buttonEnabled = state.buttonEnabled,
        onEmailChange = { viewModel.onEmailChanged(it) },
        onSubmit = { viewModel.onForgottenPasswordClicked() },
        modifier = modifier
    )
}

@Composable
fun ForgottenPasswordScreen(
    loading: Boolean,
    email: String,
    buttonEnabled: Boolean,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier
) {
    // Remembered here so the scroll position survives recompositions of the form.
    val scroll = rememberScrollState()
    overlayProgress(visible = loading, modifier = modifier) {
        with(ForgottenPasswordScreenContent(
            scrollState = scroll,
            onForgottenPasswordClicked = onSubmit,
            buttonEnabled = buttonEnabled,
            email = email,
            onEmailChanged = onEmailChange,
        )) { Content() }
    }
}
