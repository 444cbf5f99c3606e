/*
 * Adapts CredentialsLoginVM to a (String) -> Unit by forwarding each edited password text.
 */
package cz.welnorex.portmonka.login.credentials.login

class PasswordTextChangeHandler(private val viewModel: CredentialsLoginVM) :
    (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onPasswordChanged(text)
    }
}
