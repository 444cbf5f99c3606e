/*
 * Groups five text styles for headline roles into one immutable value compared by content, so two
 * instances built from equal TextStyle values count as the same theme entry.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class HeadlineStyle(
    val screen: TextStyle,
    val section: TextStyle,
    val notification: TextStyle,
    val sub: TextStyle,
    val box: TextStyle,
) {
    /**
     * Checks identity first, then each style in declared order, returning false at the first
     * mismatch; the class is final, so only another HeadlineStyle can match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadlineStyle) return false

        if (screen != other.screen) return false
        if (section != other.section) return false
        if (notification != other.notification) return false
        if (sub != other.sub) return false
        if (box != other.box) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screen.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + notification.hashCode()
        result = 31 * result + sub.hashCode()
        result = 31 * result + box.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeadlineStyle(screen=$screen, section=$section, notification=$notification, sub=$sub, box=$box)"
    }
}
