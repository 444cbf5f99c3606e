package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.flow.Flow

/**
 * Refresh, sync, feedback and settings calls return failure as a Result value, so callers must
 * inspect it.
 */
interface PromotionRepository {

    suspend fun getPromotionCards(promoId: Long): PromoCardsFlow

    suspend fun loadPromotion(promotionId: Long): PromotionFlow?

    fun observePromotion(promotionId: Long?): Flow<PromotionFlow?>

    fun observeUserPromotion(userPromotionId: Long?): Flow<UserPromotionSellerEntity?>

    fun observeUserPromotionList(promotionId: Long?): Flow<UserPromotionSellerEntity?>

    fun observeSegments(): Flow<List<SegmentEntity>>

    suspend fun loadPromotions(): Result<PromotionCategoriesFlow>

    suspend fun loadPromotionList(): Result<PromotionsListFlow>

    suspend fun markPromotionSeen(promoId: Long)

    suspend fun refreshPromotion(promotionId: Long?): Result<PromotionFlow>

    suspend fun refreshPromotions(): Result<GetResults>

    suspend fun sendPromotionFeedback(promotionId: Long, localCodes: String): Result<PromoStateFlow>

    suspend fun syncPromotion(promoId: Long): Result<PromotionPartial?>

    suspend fun syncUserPromotions(): Result<UserPromotionEntity?>

    suspend fun updatePromotionState(promoId: Long)

    suspend fun updateSettings(): Result<Settings>
}
