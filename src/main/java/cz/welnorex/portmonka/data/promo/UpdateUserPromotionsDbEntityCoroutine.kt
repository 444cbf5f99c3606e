/*
 * Turns a network UserPromotion into its database entity via convertUserPromotionToEntity.
 */
package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.net.model.promotion.UserPromotion

internal suspend fun PromotionRepositoryImpl.updateUserPromotionsDbEntity(promotion: UserPromotion) =
    convertUserPromotionToEntity(promotion)
