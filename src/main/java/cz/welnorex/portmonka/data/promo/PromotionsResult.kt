package cz.welnorex.portmonka.data.promo

/**
 * The country's promotions with their sellers.
 */
data class PromotionsResult(val promotions: List<PromotionSellerEntity>)
