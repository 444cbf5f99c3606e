/*
 * Refreshes promotions, then returns one snapshot pairing the country's promotions with the
 * current user's promotions.
 */
package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.flow.first

internal suspend fun PromotionRepositoryImpl.getAllPromotions(): PromotionsAndUserPromotions {
    refreshPromotions()

    // first() reads a single emission, so later database changes are not seen.
    val promotions = PromotionDao.createPromotionsFlow(promotionDao, getCurrentUserCountry()).first()
    val usedPromotions = PromotionDao.createUserPromotionsFlow(promotionDao, getCurrentUserId()).first()

    return PromotionsAndUserPromotions(promotions, usedPromotions)
}
