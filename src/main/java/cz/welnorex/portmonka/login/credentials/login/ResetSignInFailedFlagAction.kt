/*
 * No-argument callback that dismisses the view model's login-failed dialog.
 */
package cz.welnorex.portmonka.login.credentials.login

class ResetSignInFailedFlagAction(private val viewModel: CredentialsLoginVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.dismissLoginFailedDialog()
    }
}
