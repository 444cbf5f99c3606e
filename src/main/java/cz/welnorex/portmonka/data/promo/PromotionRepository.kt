package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.promotion.PromoCodeStock
import cz.welnorex.portmonka.net.model.promotion.PromotionResponse
import cz.welnorex.portmonka.net.model.promotion.RequestCodeResponse
import kotlinx.coroutines.flow.Flow

/**
 * Promotions of the user's country and the user's own (activated, bought) promotions, stored in
 * Room and synced with the backend by content hash.
 */
interface PromotionRepository {

    fun observePromotion(promotionId: Long?): Flow<PromotionSellerEntity?>

    fun observeUserPromotion(userPromotionId: Long?): Flow<UserPromotionSellerEntity?>

    /**
     * The user's promotion made from the given promotion.
     */
    fun observeUserPromotionList(promotionId: Long?): Flow<UserPromotionSellerEntity?>

    fun observeSegments(): Flow<List<SegmentEntity>>

    /**
     * The country's promotions after a refresh; the stored ones when the refresh fails.
     */
    suspend fun getPromotions(): PromotionsResult

    suspend fun getPromotionsBySellerId(sellerId: Long): List<PromotionSellerEntity>

    /**
     * Syncs the country's promotions and the user's promotions; false when either failed.
     */
    suspend fun refreshPromotions(): Boolean

    suspend fun refreshUserPromotions(): Boolean

    suspend fun refreshSegments()

    /**
     * Syncs the user's promotions and answers the user's promotion of that promotion (the detail
     * polls it after a purchase or an activation).
     */
    suspend fun refreshPromotion(promotionId: Long?): UserPromotionEntity?

    suspend fun getActiveUserPromotions(): List<UserPromotionSellerEntity>

    suspend fun markPromotionSeen(promoId: Long)

    suspend fun getUserPromotion(promotionId: Long?): UserPromotionEntity?

    suspend fun activatePromotion(promoId: Long): ApiResult<RequestCodeResponse>?

    suspend fun activatePromotionWithCode(promoId: Long, code: String): ApiResult<RequestCodeResponse>?

    suspend fun activatePromotionWithGpPayment(promoId: Long): ApiResult<RequestCodeResponse>?

    suspend fun fetchStock(promoId: Long): PromoCodeStock?

    suspend fun checkPromoCode(code: String): ApiResult<PromotionResponse>

    suspend fun deleteCountryContent()
}
