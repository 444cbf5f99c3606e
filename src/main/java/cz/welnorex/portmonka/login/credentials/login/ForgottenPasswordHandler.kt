/*
 * Wraps the view model's forgot-password click as a no-argument callback.
 */
package cz.welnorex.portmonka.login.credentials.login

class ForgottenPasswordHandler(private val viewModel: CredentialsLoginVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.onForgotPasswordClicked()
    }
}
