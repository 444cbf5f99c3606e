package seller

/**
 * A seller as the top bar logo and the promo detail seller card show it: logo, brand colour
 * ("#RRGGBB") and name. Any of them may be missing.
 */
data class Seller2(
    val logoUrl: String?,
    val colorHex: String?,
    val name: String?,
)
