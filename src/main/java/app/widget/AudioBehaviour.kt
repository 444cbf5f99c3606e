package app.widget

/**
 * How a mute / unmute by the user carries over to other stories; key is the constant's name.
 */
enum class AudioBehaviour {
    APPLY_CHANGE_FOR_SINGLE_STORY,
    APPLY_CHANGE_FOR_PRESENTED_STORIES,
    APPLY_LAST_USER_CHANGE_FOR_ALL_FUTURE_STORIES;

    val key: String get() = name
}
