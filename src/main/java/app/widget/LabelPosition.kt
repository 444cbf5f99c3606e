package app.widget

/**
 * Whether a story's LIVE / NEW label sits inside the image or outside, above the name.
 */
enum class LabelPosition(val value: String) {
    IN("in"),
    OUT("out");

    companion object {
        fun fromValue(value: String?): LabelPosition? = entries.firstOrNull { it.value == value }
    }
}
