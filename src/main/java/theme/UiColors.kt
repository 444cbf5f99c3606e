/*
 * Groups three surface colors as a value Compose treats as stable.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiColors(

    val surface: Color,
    val primaryContainer: Color,
    val surfaceVariant: Color

)
