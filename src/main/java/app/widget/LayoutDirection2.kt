package app.widget

/**
 * Reading direction of the story viewer's pager; no value means left to right.
 */
enum class LayoutDirection2 {
    RTL,
}
