/*
 * Adapts dismissing the register-failure dialog to a no-argument callback.
 */
package cz.welnorex.portmonka.login.credentials.register

class ResetRegisterFailedCallback(private val viewModel: CredentialsRegisterVM) :
    () -> Unit {
    override fun invoke() = viewModel.dismissRegisterFailDialog()
}
