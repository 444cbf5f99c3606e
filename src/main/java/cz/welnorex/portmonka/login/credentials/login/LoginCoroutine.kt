/*
 * Runs one login attempt for CredentialsLoginVM: it raises the loading flag and invokes the
 * request. On true it logs, navigates and fetches passes, and on false it shows the failure
 * dialog.
 */
package cz.welnorex.portmonka.login.credentials.login

import app.analytics4.AnalyticsEvents
import cz.welnorex.portmonka.data.user.LoginType

class LoginCoroutine(
    private val viewModel: CredentialsLoginVM,
    private val loginRequest: suspend () -> Boolean
) {
    suspend fun run() {
        with(viewModel) {
            loadingVisible.value = true
            if (loginRequest.invoke()) {
                viewModel.logEvent(tag = "login", bundle = AnalyticsEvents.typeBundle(LoginType.CREDENTIALS.type))
                viewModel.navigateAfterLogin()
                passRepository.fetchPassList()
            } else {
                showLoginFailedDialog.value = true
            }
            // Loading is cleared only after either branch ends, including the pass fetch.
            loadingVisible.value = false
        }
    }
}
