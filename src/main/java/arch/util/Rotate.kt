package arch.util

/**
 * How a loaded bitmap is turned: not at all, or upright by the photo's EXIF orientation.
 */
enum class Rotate {
    NONE,
    BY_EXIF_INFO,
}
