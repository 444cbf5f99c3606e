package app.widget

/**
 * Which stories of a widget are loaded; value is the contentType the stored rows are keyed by.
 */
enum class ConfigKind(val value: String) {
    ALL("all"),
}
