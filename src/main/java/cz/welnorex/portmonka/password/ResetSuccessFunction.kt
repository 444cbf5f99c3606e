/*
 * Callback that makes ChangePasswordViewModel hide its success dialog when invoked.
 */
package cz.welnorex.portmonka.password

internal class ResetSuccessFunction(private val changePasswordViewModel: ChangePasswordViewModel) : () -> Unit {
    override fun invoke() {
        changePasswordViewModel.hideSuccessDialog()
    }
}
