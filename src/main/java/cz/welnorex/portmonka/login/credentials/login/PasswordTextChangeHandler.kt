package cz.welnorex.portmonka.login.credentials.login

/**
 * Forwards each new password value unchanged; no trimming or validation happens here.
 */
class PasswordTextChangeHandler(private val viewModel: CredentialsLoginViewModel) :
    (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onPasswordTextChange(text)
    }
}
