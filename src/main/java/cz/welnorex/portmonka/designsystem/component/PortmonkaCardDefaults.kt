package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * Default values for cards.
 */
object PortmonkaCardDefaults {
    /**
     * Creates [CardColors] with the app's default container color; the other colors
     * come from [CardDefaults.cardColors].
     */
    @Composable
    fun cardColors(
        containerColor: Color = AppTheme.colors.uiColors.primaryContainer,
        contentColor: Color = CardDefaults.cardColors().contentColor,
        disabledContainerColor: Color = CardDefaults.cardColors().disabledContainerColor,
        disabledContentColor: Color = CardDefaults.cardColors().disabledContentColor
    ): CardColors = CardDefaults.cardColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

}
