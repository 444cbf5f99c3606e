/*
 * Combines paragraph, headline, button and other text styles into the top-level typography value
 * read through CurrentTheme.typography or getTypography; equality and hashing delegate to each
 * group.
 */
package theme

import androidx.compose.runtime.Immutable

@Immutable
class Typography(
    val paragraph: ParagraphStyle,
    val headline: HeadlineStyle,
    val button: ButtonStyle,
    val otherStyle: OtherStyle,
) {
    /**
     * One differing style anywhere in a nested group, such as HeadlineStyle.box, makes the whole
     * Typography unequal, so Compose treats it as a new value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false

        if (paragraph != other.paragraph) return false
        if (headline != other.headline) return false
        if (button != other.button) return false
        if (otherStyle != other.otherStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paragraph.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + otherStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "PortmonkaTypography(paragraph=$paragraph, headline=$headline, button=$button, otherStyle=$otherStyle)"
    }
}
