/*
 * Builds TextFieldColors from the AppTheme palette for two Material 3 field styles, outlined and
 * filled. Both read AppTheme.colors during composition, so they must be called from a composable.
 * Each sets only some colour slots and leaves the rest to the Material defaults.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

object PortmonkaFieldDefaults {

    @Composable
    fun outlineTextColors(): TextFieldColors {
        // Borders use the primary action colour both focused and unfocused, so focus changes the
        // label colour from plain to primary but leaves the border unchanged.
        val color = AppTheme.colors.textColors.plain
        return OutlinedTextFieldDefaults.colors(
            unfocusedLabelColor = color,
            focusedLabelColor = AppTheme.colors.actionColors.primary,
            unfocusedBorderColor = AppTheme.colors.actionColors.primary,
            focusedBorderColor = AppTheme.colors.actionColors.primary,
            focusedTextColor = AppTheme.colors.textColors.headline,
            focusedPlaceholderColor = AppTheme.colors.actionColors.primary,
            errorTextColor = AppTheme.colors.actionColors.error,
            unfocusedTextColor = AppTheme.colors.textColors.headline,
            cursorColor = AppTheme.colors.textColors.headline,
        )
    }

    /**
     * Both container colours default to primaryContainer; a caller passes one argument to tint
     * only the focused or only the unfocused state.
     */
    @Composable
    fun textColors(
        focusedContainerColor: Color = AppTheme.colors.uiColors.primaryContainer,
        unfocusedContainerColor: Color = AppTheme.colors.uiColors.primaryContainer,
    ): TextFieldColors {
        // Both indicator colours are transparent, so the filled field draws no underline. Labels
        // stay the plain text colour whether focused or not.
        return TextFieldDefaults.colors(
            focusedTextColor = AppTheme.colors.textColors.headline,
            unfocusedTextColor = AppTheme.colors.textColors.headline,
            focusedContainerColor = focusedContainerColor,
            unfocusedContainerColor = unfocusedContainerColor,
            cursorColor = AppTheme.colors.textColors.headline,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = AppTheme.colors.textColors.plain,
            unfocusedLabelColor = AppTheme.colors.textColors.plain,
        )
    }
}
