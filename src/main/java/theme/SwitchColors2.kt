/*
 * Holds three switch colors (unchecked track, checked track, thumb) as one immutable value; equals
 * and hashCode read the same fields, so equal instances hash alike.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class SwitchColors2(
    val uncheckedTrack: Color,
    val checkedTrack: Color,
    val thumb: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchColors2) return false

        if (uncheckedTrack != other.uncheckedTrack) return false
        if (checkedTrack != other.checkedTrack) return false
        if (thumb != other.thumb) return false

        return true
    }

    /**
     * Starts from the unchecked track hash and folds in the checked track, then the thumb,
     * multiplying the running total by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = uncheckedTrack.hashCode()
        result = 31 * result + checkedTrack.hashCode()
        result = 31 * result + thumb.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchColors(uncheckedTrack=$uncheckedTrack, " +
            "checkedTrack=$checkedTrack, thumb=$thumb)"
    }
}
