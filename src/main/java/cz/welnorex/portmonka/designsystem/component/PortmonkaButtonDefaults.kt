/*
 * Builds Material 3 ButtonColors for action buttons. The container defaults to
 * AppTheme.readColorLong(), and content uses the light text colour.
 */
package cz.welnorex.portmonka.designsystem.component

import theme.AppTheme
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.util.readColorLong

object PortmonkaButtonDefaults {
    @Composable
    fun actionColors(
        containerColor : Color = AppTheme.readColorLong()
    ): ButtonColors {
        val contentColor = AppTheme.colors.textColors.light
        // Disabled colours are always 50% alpha of the primary action and plain text colours,
        // whatever containerColor is passed.
        val disabledContainerColor = AppTheme.colors.actionColors.primary.copy(alpha = 0.5f)
        val disabledContentColor = AppTheme.colors.textColors.plain.copy(alpha = 0.5f)
        return ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }
}
