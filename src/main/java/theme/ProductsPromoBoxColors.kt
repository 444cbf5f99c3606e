/*
 * Pairs the colors for the logo side and the text side of a promo box in one immutable value
 * compared by content.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class ProductsPromoBoxColors(
    val logoSideColor: Color,
    val textSideColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsPromoBoxColors) return false

        if (logoSideColor != other.logoSideColor) return false
        if (textSideColor != other.textSideColor) return false

        return true
    }

    /**
     * Int arithmetic wraps silently on overflow, which does no harm here because the hash only has
     * to agree with equals.
     */
    override fun hashCode(): Int {
        var result = logoSideColor.hashCode()
        result = 31 * result + textSideColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductsPromoBox(logoSideColor=$logoSideColor, textSideColor=$textSideColor)"
    }
}
