/*
 * Callback that makes ChangePasswordViewModel hide its failure dialog when invoked.
 */
package cz.welnorex.portmonka.password

internal class ResetFailedFunction(private val changePasswordViewModel: ChangePasswordViewModel) : () -> Unit {
    override fun invoke() {
        changePasswordViewModel.hideFailedDialog()
    }
}
