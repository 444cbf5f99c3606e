package app.util

/**
 * Names of the stories SDK's per-widget preference entries.
 */
object PlaybackKeys {
    /** The prefix followed by the widget id, e.g. "playback_8297". */
    fun keyFor(widgetId: Long, prefix: String): String = prefix + widgetId
}
