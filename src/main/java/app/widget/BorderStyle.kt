package app.widget

/**
 * Border of the first story item: Collapsed hides its image (height 0).
 */
sealed class BorderStyle {
    object Collapsed : BorderStyle()
}
