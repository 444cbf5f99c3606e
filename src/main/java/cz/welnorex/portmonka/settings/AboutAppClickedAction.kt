/*
 * Forwards an "about app" tap to SettingsViewModel.onAboutAppClicked as a no-argument callback.
 */
package cz.welnorex.portmonka.settings

internal class AboutAppClickedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAboutAppClicked()
    }
}
