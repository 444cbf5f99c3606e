/*
 * Builds a live stream pairing the country's promotions with the current user's promotions.
 */
package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal suspend fun PromotionRepositoryImpl.getAllPromotionsFlow(): Flow<PromotionsAndUserPromotions> {
    // Country and user id are read once here, so later changes to them need a new flow.
    val promotionsFlow = PromotionDao.createPromotionsFlow(promotionDao, getCurrentUserCountry())
    val userPromotions = PromotionDao.createUserPromotionsFlow(promotionDao, getCurrentUserId())

    // combine emits only after both flows have emitted, then again on each change of either.
    return combine(promotionsFlow, userPromotions) { promos, userPromos ->
        PromotionsAndUserPromotions(promos, userPromos)
    }
}
