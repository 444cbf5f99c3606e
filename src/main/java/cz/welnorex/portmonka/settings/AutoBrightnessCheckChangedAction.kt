/*
 * Wraps SettingsViewModel.onAutoBrightnessCheckChanged as a () -> Unit; no checked value is passed
 * along with the call.
 */
package cz.welnorex.portmonka.settings

internal class AutoBrightnessCheckChangedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAutoBrightnessCheckChanged()
    }
}
