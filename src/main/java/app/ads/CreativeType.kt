package app.ads

/**
 * Media of an ad story: a video (videoURL) or an image (imageURL).
 */
enum class CreativeType {
    VIDEO,
    IMAGE,
}
