package navigation

/**
 * Tells whether a text is a colour that android.graphics.Color.parseColor reads as hex:
 * "#RRGGBB" or "#AARRGGBB".
 */
object ColorValidator {
    private val hexColor = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    fun isValidColor(color: String?): Boolean = color != null && hexColor.matches(color)
}
