/*
 * Combines four color groups into the top-level color value read through CurrentTheme.colors or
 * getColors. Its equality and hash only combine each group's own equals and hashCode, so two
 * themes match exactly when every group reports a match.
 */
package theme

import androidx.compose.runtime.Immutable

@Immutable
class ThemeColors(
    val uiColors: UiColors,
    val textColors: TextColors,
    val actionColors: ActionColors,
    val customElementColors: CustomElementColors,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeColors) return false

        if (uiColors != other.uiColors) return false
        if (textColors != other.textColors) return false
        if (actionColors != other.actionColors) return false
        if (customElementColors != other.customElementColors) return false

        return true
    }

    /**
     * Group order fixes the hash: uiColors counts with a factor of 31³ and customElementColors
     * with a factor of 1.
     */
    override fun hashCode(): Int {
        var result = uiColors.hashCode()
        result = 31 * result + textColors.hashCode()
        result = 31 * result + actionColors.hashCode()
        result = 31 * result + customElementColors.hashCode()
        return result
    }

    override fun toString(): String {
        return "PortmonkaColors(uiColors=$uiColors, textColors=$textColors, actionColors=$actionColors, customElementColors=$customElementColors)"
    }
}
