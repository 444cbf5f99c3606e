/*
 * Colors for action elements; both palettes set primary, custom and error to identical values.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ActionColors(
    val primary: Color,
    val custom: Color,
    val error: Color
)
