package app.widget

/**
 * Where a story's name sits relative to its image: INLINE lays it over the image bottom,
 * UNDEFINED leaves it below.
 */
enum class HeaderAlign(val value: String) {
    INLINE("inline"),
    UNDEFINED("undefined");

    companion object {
        fun fromValue(value: String?): HeaderAlign = entries.firstOrNull { it.value == value } ?: UNDEFINED
    }
}
