package app.widget

/**
 * Scroll navigation setting of the stories strip.
 */
enum class ScrollNavigation
