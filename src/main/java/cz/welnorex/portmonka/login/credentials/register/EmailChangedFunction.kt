/*
 * Adapts the view model's email update to a single-string change callback.
 */
package cz.welnorex.portmonka.login.credentials.register

class EmailChangedFunction(private val viewModel: CredentialsRegisterVM) :
    (String) -> Unit {
    override fun invoke(newValue: String) = viewModel.updateEmail(newValue)
}
