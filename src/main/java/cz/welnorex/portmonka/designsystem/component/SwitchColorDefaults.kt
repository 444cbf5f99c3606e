/*
 * Maps the app theme's switch colors onto Material 3 SwitchColors. For each track state the border
 * and the track get the same color, so the border blends in, and both states share one thumb
 * color. Because colors() is @Composable, it reads AppTheme each time it is called.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import theme.AppTheme

object PortmonkaSwitchDefaults {

    @Composable
    fun colors(): SwitchColors =
        SwitchDefaults.colors(
            uncheckedBorderColor = AppTheme.colors.customElementColors.switch.uncheckedTrack,
            uncheckedTrackColor = AppTheme.colors.customElementColors.switch.uncheckedTrack,
            checkedBorderColor = AppTheme.colors.customElementColors.switch.checkedTrack,
            checkedTrackColor = AppTheme.colors.customElementColors.switch.checkedTrack,
            uncheckedThumbColor = AppTheme.colors.customElementColors.switch.thumb,
            checkedThumbColor = AppTheme.colors.customElementColors.switch.thumb,
        )
}
