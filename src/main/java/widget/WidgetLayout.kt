package widget

/**
 * How the stories strip sizes its items: DYNAMIC lets them wrap their content, FIXED gives them a
 * set height.
 */
enum class WidgetLayout {
    DYNAMIC,
    FIXED,
}
