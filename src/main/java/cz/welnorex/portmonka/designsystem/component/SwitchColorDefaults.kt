package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import theme.AppTheme

object PortmonkaSwitchDefaults {

    /**
     * Border and track share one color per state, so the outline blends into the track. The thumb
     * stays the same in both states, so only the track shows whether it is on.
     */
    @Composable
    fun colors(): SwitchColors =
        SwitchDefaults.colors(
            uncheckedBorderColor = AppTheme.colors.controls.switchColors.unchecked,
            uncheckedTrackColor = AppTheme.colors.controls.switchColors.unchecked,
            checkedBorderColor = AppTheme.colors.controls.switchColors.checked,
            checkedTrackColor = AppTheme.colors.controls.switchColors.checked,
            uncheckedThumbColor = AppTheme.colors.controls.switchColors.thumb,
            checkedThumbColor = AppTheme.colors.controls.switchColors.thumb,
        )
}
