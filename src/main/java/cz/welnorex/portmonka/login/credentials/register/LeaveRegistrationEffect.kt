package cz.welnorex.portmonka.login.credentials.register

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

/**
 * Logs leaving the registration when the screen is disposed while the registration is incomplete.
 */
class LeaveRegistrationEffect(
    private val viewModel: CredentialsRegisterVM,
    private val uiState: State<CredentialsRegisterUiState>,
) : DisposableEffectResult {
    /**
     * Reads the state only at disposal time, so leaving after the registration is complete logs
     * nothing.
     */
    override fun dispose() {
        if (uiState.value.registrationIncomplete) {
            viewModel.logEvent(tag = "login_leave_registration")
        }
    }
}
