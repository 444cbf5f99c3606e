/*
 * Carries both promotion lists, general and per-user, each with its seller.
 */
package cz.welnorex.portmonka.data.promo

internal data class PromotionsAndUserPromotions(
    val promotions: List<PromotionSellerEntity>,
    val userPromotions: List<UserPromotionSellerEntity>
)
