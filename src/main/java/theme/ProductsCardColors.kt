/*
 * Carries four colors used by a product card as one immutable value; equality, hashing and the
 * string form all walk the fields in the same declared order.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class ProductsCardColors(
    val imageCardColor: Color,
    val priceBoxColor: Color,
    val daysLeftColor: Color,
    val sellerBorderColor: Color,
) {
    /**
     * Color compares its packed value, so two colors match only when both their components and
     * their color space agree; any differing field ends the check with false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsCardColors) return false

        if (imageCardColor != other.imageCardColor) return false
        if (priceBoxColor != other.priceBoxColor) return false
        if (daysLeftColor != other.daysLeftColor) return false
        if (sellerBorderColor != other.sellerBorderColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageCardColor.hashCode()
        result = 31 * result + priceBoxColor.hashCode()
        result = 31 * result + daysLeftColor.hashCode()
        result = 31 * result + sellerBorderColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductsCardColors(imageCardColor=$imageCardColor, " +
            "priceBoxColor=$priceBoxColor, daysLeftColor=$daysLeftColor, " +
            "sellerBorderColor=$sellerBorderColor)"
    }
}
