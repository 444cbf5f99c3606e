/*
 * Bundles the TextStyle for each button variant, including the bottom bar label.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class ButtonStyle(
    val text: TextStyle,
    val small: TextStyle,
    val default: TextStyle,
    val bottomBarLabel: TextStyle,
)
