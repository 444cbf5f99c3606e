package app.gesture

/**
 * The presentation override each strip opened its viewer with, by widget id.
 */
object PresentationRegistry {
    private val presentations = HashMap<Long, Any?>()

    fun setPresentation(widgetId: Long, presentation: Any?) {
        presentations[widgetId] = presentation
    }
}
