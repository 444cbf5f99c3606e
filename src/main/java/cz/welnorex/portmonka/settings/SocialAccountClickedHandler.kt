/*
 * Turns the view model into a (SocialNetwork) -> Unit that passes the chosen network unchanged to
 * onSocialNetworkToggle.
 */
package cz.welnorex.portmonka.settings

import cz.welnorex.portmonka.net.model.profile.SocialNetwork

internal class SocialAccountClickedHandler(
    private val viewModel: SettingsViewModel
) : (SocialNetwork) -> Unit {
    override fun invoke(socialAction: SocialNetwork) {
        viewModel.onSocialNetworkToggle(socialAction)
    }
}
