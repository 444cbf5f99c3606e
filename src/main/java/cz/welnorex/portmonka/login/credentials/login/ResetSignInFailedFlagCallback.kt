/*
 * Behaves the same as ResetSignInFailedFlagAction: invoking it dismisses the login-failed dialog.
 */
package cz.welnorex.portmonka.login.credentials.login

class ResetSignInFailedFlagCallback(private val viewModel: CredentialsLoginVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.dismissLoginFailedDialog()
    }
}
