/*
 * Text colors for the gender name in selected versus unselected state.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class GenderSelectionButton(
    val selectedGenderNameColor: Color,
    val unselectedGenderNameColor: Color
)
