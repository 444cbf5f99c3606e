/*
 * Colors for a promotion card; the palettes reuse the card text color as the text box background.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CardPromotionColors(
    val cardPromotionContainer: Color,
    val cardPromotionText: Color,
    val textBoxBackground: Color,
    val textInBox: Color,
)
