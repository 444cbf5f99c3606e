package app.widget

/**
 * Kind of a story entry: an ordinary story, an ad from the ad provider or an ad the app supplies.
 * The stories service sends the constant's name as storyType.
 */
enum class StoryType {
    DEFAULT,
    AD,
    CUSTOM_AD,
}
