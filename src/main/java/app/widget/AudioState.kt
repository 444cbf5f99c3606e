package app.widget

/**
 * Sound state of the story player; key is the constant's name as the viewer's bundle carries it.
 */
enum class AudioState {
    MUTED,
    UNMUTED;

    val key: String get() = name
}
