package shape

/**
 * Where a row sits in a grouped block of cards, which decides its corners: TOP rounds the upper
 * corners, BOTTOM the lower ones, MIDDLE none, NONE is a standalone card.
 */
enum class ShapeAppearance {
    TOP,
    MIDDLE,
    BOTTOM,
    NONE,
}
