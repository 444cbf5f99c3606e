package app.widget

/**
 * Where the story viewer starts when a widget's stories are opened again.
 */
enum class PlaybackOptions {
    ALWAYS_RESUME_STORY_WHERE_STOPPED,
    RESTART_STORIES_ON_APP_LAUNCH,
    RESTART_STORIES_WHEN_OPEN,
}
