/*
 * Connects the change-password form to its view model by collecting the view model's state into a
 * ChangePasswordUiState and sending each user action back through a callback object built from
 * that view model. The state's flags decide which alert dialogs appear. ChangePasswordScreen is
 * the stateless part: it takes plain values and callbacks and places the form inside a progress
 * overlay.
 */
package cz.welnorex.portmonka.password

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import org.koin.androidx.compose.koinViewModel

@Composable
fun ChangePasswordComposable(
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordViewModel = koinViewModel(),
) {
    // Collection is lifecycle-aware, so new states arrive only while the lifecycle is at least
    // started, and every field below is read from this one snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // All six callbacks wrap the same view model instance, whether it comes from Koin or from the
    // caller.
    val onResetFailedDialog = ResetFailedFunction(viewModel)
    val onResetSuccessDialog = ResetSuccessFunction(viewModel)
    val onSaveClicked = SaveClickFunction(viewModel)
    val onOldPasswordChanged = OldPasswordChangedFunction(viewModel)
    val onNewPasswordChanged = NewPasswordChangedFunction(viewModel)
    val onNewPasswordVerifyChanged = NewPasswordVerifyChangedFunction(viewModel)

    // The two dialog flags are checked separately, so both dialogs can show at once; each stays up
    // while its flag is true, and OK only calls its handler.
    if (state.showFailedDialog) {
        PortmonkaAlertDialog(
            title = stringResource(R.string.lib_change_password_failed_title),
            text = stringResource(R.string.lib_change_password_failed),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = onResetFailedDialog
        )
    }

    if (state.showSuccessDialog) {
        PortmonkaAlertDialog(
            title = stringResource(R.string.lib_change_password_success_title),
            text = stringResource(R.string.lib_change_password_success),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = onResetSuccessDialog
        )
    }

    ChangePasswordScreen(
        oldPassword = state.oldPassword,
        newPassword = state.newPassword,
        newPasswordVerify = state.newPasswordVerify,
        isLoading = state.loadingVisible,
        isEnabled = state.buttonEnabled,
        onOldPasswordChanged = onOldPasswordChanged,
        onNewPasswordChanged = onNewPasswordChanged,
        onNewPasswordVerifyChanged = onNewPasswordVerifyChanged,
        onButtonClicked = onSaveClicked,
        modifier = modifier
    )
}

/**
 * Holds no state of its own and only forwards the given values and callbacks.
 */
@Composable
internal fun ChangePasswordScreen(
    oldPassword: String,
    newPassword: String,
    newPasswordVerify: String,
    isLoading: Boolean,
    isEnabled: Boolean,
    onOldPasswordChanged: (String) -> Unit,
    onNewPasswordChanged: (String) -> Unit,
    onNewPasswordVerifyChanged: (String) -> Unit,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The overlay only receives isLoading, while the button's enablement comes from isEnabled
    // alone.
    overlayProgress(
        visible = isLoading,
        modifier = modifier,
        content = {
            PasswordOverlayContent(
                oldPassword = oldPassword,
                onOldPasswordChanged = onOldPasswordChanged,
                newPassword = newPassword,
                onNewPasswordChanged = onNewPasswordChanged,
                newPasswordVerify = newPasswordVerify,
                onNewPasswordVerifyChanged = onNewPasswordVerifyChanged,
                onButtonClicked = onButtonClicked,
                buttonEnabled = isEnabled
            )
        },
    )
}
