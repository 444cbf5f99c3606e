package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import palette.AccentColors
import theme.ThemeColors
import theme.AppTheme

object PortmonkaFieldDefaults {

    /**
     * The border uses the accent primary color whether focused or not. Focus shows only as the
     * label changing from tertiary text to the accent color.
     */
    @Composable
    fun outlineTextColors(): TextFieldColors {
        val color = AppTheme.colors.text.tertiary
        return OutlinedTextFieldDefaults.colors(
            unfocusedLabelColor = color,
            focusedLabelColor = AccentColors.primary(),
            unfocusedBorderColor = AccentColors.primary(),
            focusedBorderColor = AccentColors.primary(),
            focusedTextColor = ThemeColors.foreground(),
            focusedPlaceholderColor = AccentColors.primary(),
            errorTextColor = AppTheme.colors.status.error,
            unfocusedTextColor = ThemeColors.foreground(),
            cursorColor = ThemeColors.foreground(),
        )
    }

    /**
     * Indicator lines are transparent in both states, so only the container color marks the field.
     * Both states default to the secondary background.
     */
    @Composable
    fun textColors(
        focusedContainerColor: Color = AppTheme.colors.background.secondary,
        unfocusedContainerColor: Color = AppTheme.colors.background.secondary,
    ): TextFieldColors {
        return TextFieldDefaults.colors(
            focusedTextColor = AppTheme.colors.text.primary,
            unfocusedTextColor = AppTheme.colors.text.primary,
            focusedContainerColor = focusedContainerColor,
            unfocusedContainerColor = unfocusedContainerColor,
            cursorColor = ThemeColors.foreground(),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = AppTheme.colors.text.tertiary,
            unfocusedLabelColor = AppTheme.colors.text.tertiary,
        )
    }
}
