/*
 * Bundles four miscellaneous text styles into one immutable value with content-based equality,
 * hashing and printing, so it can sit inside Typography and compare equal whenever its styles do.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class OtherStyle(
    val textFieldLabel: TextStyle,
    val productPercentage: TextStyle,
    val amountOfSelectedSellers: TextStyle,
    val cardsPromoBoxSecondaryText: TextStyle,
) {
    /**
     * Compares the four styles with TextStyle value equality after an identity shortcut; a
     * mismatch in any one of them, such as only the label font size, makes the whole object
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherStyle) return false

        if (textFieldLabel != other.textFieldLabel) return false
        if (productPercentage != other.productPercentage) return false
        if (amountOfSelectedSellers != other.amountOfSelectedSellers) return false
        if (cardsPromoBoxSecondaryText != other.cardsPromoBoxSecondaryText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textFieldLabel.hashCode()
        result = 31 * result + productPercentage.hashCode()
        result = 31 * result + amountOfSelectedSellers.hashCode()
        result = 31 * result + cardsPromoBoxSecondaryText.hashCode()
        return result
    }

    override fun toString(): String {
        return "OtherStyle(textFieldLabel=$textFieldLabel, productPercentage=$productPercentage, amountOfSelectedSellers=$amountOfSelectedSellers, cardsPromoBoxSecondaryText=$cardsPromoBoxSecondaryText)"
    }
}
