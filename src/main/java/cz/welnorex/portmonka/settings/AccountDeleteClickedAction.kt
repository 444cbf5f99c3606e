/*
 * Wraps SettingsViewModel.askDeleteAccount as a plain () -> Unit so it can be passed as a
 * callback.
 */
package cz.welnorex.portmonka.settings

internal class AccountDeleteClickedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.askDeleteAccount()
    }
}
