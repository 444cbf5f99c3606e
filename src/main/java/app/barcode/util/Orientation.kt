/*
 * Barcode layout direction; for VERTICAL, BarcodeBitmapFactory swaps width and height.
 */
package app.barcode.util

enum class Orientation {
    HORIZONTAL, VERTICAL
}
