/*
 * Forwards a login press to the view model's credentials login.
 */
package cz.welnorex.portmonka.login.credentials.login


class LoginViaCredentialsHandler(private val viewModel: CredentialsLoginVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.loginViaCredentials()
    }
}
