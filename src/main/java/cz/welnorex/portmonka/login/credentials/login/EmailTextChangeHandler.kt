/*
 * Adapts CredentialsLoginVM to a (String) -> Unit by forwarding each edited email text.
 */
package cz.welnorex.portmonka.login.credentials.login

class EmailTextChangeHandler(private val viewModel: CredentialsLoginVM) :
    (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onEmailChanged(text)
    }
}
