package app.widget

/**
 * Layout of a stories widget; value is the type string the stories service sends.
 */
enum class WidgetType(val value: String) {
    CAROUSEL("carousel"),
    GRID("grid"),
}
