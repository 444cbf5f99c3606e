package app.widget

/**
 * Alignment of a story's name text (item_text_align).
 */
enum class ItemBackgroundType(val value: String) {
    CENTER("center");

    companion object {
        fun fromValue(value: String?): ItemBackgroundType? = entries.firstOrNull { it.value == value }
    }
}
