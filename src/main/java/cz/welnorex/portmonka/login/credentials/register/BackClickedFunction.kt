/*
 * Adapts the view model's back navigation to a no-argument callback.
 */
package cz.welnorex.portmonka.login.credentials.register

class BackClickedFunction(private val viewModel: CredentialsRegisterVM) : () -> Unit {
    override fun invoke() = viewModel.navigateBack()
}
