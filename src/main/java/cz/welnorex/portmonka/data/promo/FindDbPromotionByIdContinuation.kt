/*
 * Reads one stored promotion by id from the DAO; may return null.
 */
package cz.welnorex.portmonka.data.promo

internal suspend fun PromotionRepositoryImpl.findDbPromotionById(promoId: Long): PromotionEntity? {
    return promotionDao.findPromotion(promoId)
}
