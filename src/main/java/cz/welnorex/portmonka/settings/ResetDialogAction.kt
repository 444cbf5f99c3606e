/*
 * Wraps SettingsViewModel.dismissDialog as a plain () -> Unit, suited to a dialog's reset
 * callback.
 */
package cz.welnorex.portmonka.settings

internal class ResetDialogAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDialog()
    }
}
