/*
 * Groups the plain, headline and light text colors into an immutable value that ThemeColors embeds
 * and compares by content.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class TextColors(
    val plain: Color,
    val headline: Color,
    val light: Color,
) {
    /**
     * Returns false at the first differing color, in the order plain, headline, light, after an
     * identity shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextColors) return false

        if (plain != other.plain) return false
        if (headline != other.headline) return false
        if (light != other.light) return false

        return true
    }

    override fun hashCode(): Int {
        var result = plain.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + light.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextColors(plain=$plain, headline=$headline, light=$light)"
    }
}
