package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.flow.first

internal suspend fun PromotionRepositoryImpl.getAllPromotions(): PromotionsAndUserPromotions {
    loadPromotionList()

    // first() takes one snapshot of each flow instead of staying subscribed.
    val promotions = promotionDao.createPromotionsFlow(getCurrentUserCountry()).first()
    val usedPromotions = promotionDao.createUserPromotionsFlow(getCurrentUserId()).first()

    return PromotionsAndUserPromotions(promotions, usedPromotions)
}
