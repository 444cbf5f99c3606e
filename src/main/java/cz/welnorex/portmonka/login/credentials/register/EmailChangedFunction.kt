package cz.welnorex.portmonka.login.credentials.register

/**
 * Passes every edited email value to the view model without changes.
 */
class EmailChangedFunction(private val viewModel: CredentialsRegisterViewModel) :
    (String) -> Unit {
    override fun invoke(newValue: String) = viewModel.onEmailChange(newValue)
}
