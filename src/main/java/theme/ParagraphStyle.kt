/*
 * Holds the standard and condensed paragraph text styles as one immutable value compared by
 * content.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class ParagraphStyle(
    val standard: TextStyle,
    val condensed: TextStyle,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false

        if (standard != other.standard) return false
        if (condensed != other.condensed) return false

        return true
    }

    /**
     * Folds the two hashes as 31 × standard + condensed; with hashes 2 and 5 that gives 67, and
     * swapping the fields would change the result.
     */
    override fun hashCode(): Int {
        var result = standard.hashCode()
        result = 31 * result + condensed.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParagraphStyle(standard=$standard, condensed=$condensed)"
    }
}
