/*
 * Callback that forwards save-button clicks to ChangePasswordViewModel.onSaveClicked when invoked.
 */
package cz.welnorex.portmonka.password

internal class SaveClickFunction(private val changePasswordViewModel: ChangePasswordViewModel) : () -> Unit {
    override fun invoke() {
        changePasswordViewModel.onSaveClicked()
    }
}
