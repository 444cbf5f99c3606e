package app.widget

/**
 * Where links opened from a story go; key is the constant's name as the viewer's bundle carries
 * it.
 */
enum class LinkTarget {
    EXTERNAL_BROWSER;

    val key: String get() = name
}
