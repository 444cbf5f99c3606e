/*
 * Draws a themed switch that is on when the active account list contains Facebook, and reports a
 * tap by passing Facebook to the shared social-account callback.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import cz.welnorex.portmonka.designsystem.component.PortmonkaSwitchDefaults as SwitchColorDefaults
import cz.welnorex.portmonka.net.model.profile.SocialNetwork

class FacebookAccountToggle(
    private val activeAccounts: List<SocialNetwork>,
    private val onSocialAccountClicked: (SocialNetwork) -> Unit
) {
    @Composable
    fun invoke(scope: RowScope) {
        // An empty list leaves the switch off, and duplicate entries make no difference.
        val checked = activeAccounts.contains(SocialNetwork.FACEBOOK)
        Switch(
            checked = checked,
            onCheckedChange = {
                onSocialAccountClicked(SocialNetwork.FACEBOOK)
            },
            colors = SwitchColorDefaults.colors()
        )
    }
}
