package e8

/**
 * The promotion of a card's offers page to open: its name, id and whether the user holds it.
 */
data class PromotionDetail(val name: String, val promotionId: Long, val isSubscribed: Boolean)
