/*
 * Draws a themed switch that shows the notifications flag it was built with and forwards each tap
 * to the stored callback.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import cz.welnorex.portmonka.designsystem.component.PortmonkaSwitchDefaults as SwitchColorDefaults

class NotificationsToggle(
    private val notificationsEnabled: Boolean,
    private val onNotificationsClicked: () -> Unit,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Switch(
            checked = notificationsEnabled,
            onCheckedChange = { onNotificationsClicked() },
            colors = SwitchColorDefaults.colors(),
        )
    }
}
