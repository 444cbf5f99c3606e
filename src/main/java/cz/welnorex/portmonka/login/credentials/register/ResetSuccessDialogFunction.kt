/*
 * Adapts dismissing the success dialog to a no-argument callback.
 */
package cz.welnorex.portmonka.login.credentials.register

class ResetSuccessDialogFunction(
    private val viewModel: CredentialsRegisterVM,
) : () -> Unit {
    override fun invoke() = viewModel.dismissSuccessDialog()
}
