/*
 * Reports a failed social sign-in by calling SettingsViewModel.onAddSocialFailed as a () -> Unit.
 */
package cz.welnorex.portmonka.settings

internal class SocialSignInFailedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddSocialFailed()
    }
}
