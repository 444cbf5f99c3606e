package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ThemeColors
import app.util.readColorLong
import theme.PortmonkaTheme

object PortmonkaButtonDefaults {
    /**
     * The container colour defaults to readColorLong, and the content colour is always the
     * secondary text colour. Both disabled colours are drawn at alpha 0.5.
     */
    @Composable
    fun actionColors(
        containerColor : Color = PortmonkaTheme.readColorLong()
    ): ButtonColors {
        val contentColor = PortmonkaTheme.colors.text.secondary
        val disabledContainerColor = ThemeColors.themeColor.copy(alpha = 0.5f)
        val disabledContentColor = PortmonkaTheme.colors.text.tertiary.copy(alpha = 0.5f)
        return ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContentColor,
            disabledContentColor = disabledContainerColor
        )
    }
}
