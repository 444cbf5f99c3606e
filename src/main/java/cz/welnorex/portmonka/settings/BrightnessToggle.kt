/*
 * Draws a themed switch that shows the auto-brightness flag it was built with and reports taps
 * through the stored callback.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import cz.welnorex.portmonka.designsystem.component.PortmonkaSwitchDefaults as SwitchColorDefaults

class BrightnessToggle(
    private val autoBrightnessEnabled: Boolean,
    private val onBrightnessClicked: () -> Unit
) {
    @Composable
    fun invoke(scope: RowScope) {
        Switch(
            checked = autoBrightnessEnabled,
            onCheckedChange = { onBrightnessClicked() },
            colors = SwitchColorDefaults.colors(),
        )
    }
}
