package app.widget

/**
 * How a stories widget presents its stories; value is the experience_type string the stories
 * service sends.
 */
enum class ExperienceType(val value: String) {
    STORY("story"),
    SHORTS("shorts"),
}
