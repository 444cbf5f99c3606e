/*
 * Calls SettingsViewModel.onAddSocialFailed, just as SocialSignInFailedAction does, as a () ->
 * Unit.
 */
package cz.welnorex.portmonka.settings

internal class SocialSignInFailedCallback(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddSocialFailed()
    }
}
