/*
 * Also adapts dismissing the register-failure dialog to a no-argument callback.
 */
package cz.welnorex.portmonka.login.credentials.register

class ResetRegisterFailedFunction(
    private val viewModel: CredentialsRegisterVM,
) : () -> Unit {
    override fun invoke() = viewModel.dismissRegisterFailDialog()
}
