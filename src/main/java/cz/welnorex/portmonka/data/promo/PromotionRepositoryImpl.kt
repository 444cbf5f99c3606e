/*
 * Keeps promotions, the user's activated promotions and promo segments in local DAOs and refreshes
 * them from PromotionApi. Reads and writes switch to the dispatcher inherited from BaseRepository.
 * The loader and requester helpers are handed this repository instance, and its API, DAOs and sync
 * helpers are exposed as internal members for them. The API call is keyed by the selected country
 * code, while local rows are scoped by the user's country id and user id. Both sync methods pass
 * the received list and the stored list to diffLists, along with insert, delete and content-hash
 * callbacks.
 */
package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.PromotionApi
import cz.welnorex.portmonka.net.model.promotion.Promotion
import cz.welnorex.portmonka.net.model.promotion.UserPromotion
import cz.welnorex.portmonka.net.model.promotion.PromoCodeStock
import cz.welnorex.portmonka.net.model.promotion.PromotionResponse
import cz.welnorex.portmonka.net.model.promotion.RequestCodeResponse
import cz.welnorex.portmonka.net.model.promotion.UserPromotionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import base.BaseRepository

class PromotionRepositoryImpl(
    private val userRepository: UserRepository,
    internal val promotionApi: PromotionApi,
    internal val promotionDao: PromotionDao,
    private val sellerDao: SellerDao,
    internal val promoSegmentDao: SegmentDao
) : BaseRepository(), PromotionRepository {

    override fun observePromotion(promotionId: Long?): Flow<PromotionSellerEntity?> {
        // Emits null instead of a promotion stored for another country than the current user's, so
        // a row left from an earlier country is never shown. The seen flag is read for each value.
        return PromotionIdFlow(promotionDao.observePromotionForUser(promotionId), this)
            .flowOn(dispatcher)
    }

    /**
     * When the loader yields null, the promotions already stored for the user's country are
     * returned instead, taken as one snapshot of the DAO flow.
     */
    override suspend fun getPromotions(): PromotionsResult = withContext(dispatcher) {
        PromotionsResult(PromotionsLoader(this@PromotionRepositoryImpl).load()
            ?: promotionDao.observePromotionsByCountry(getUserCountryId()).first())
    }

    override suspend fun refreshPromotions(): Boolean = syncAllPromotions()

    override suspend fun refreshUserPromotions(): Boolean = syncUserPromotions()

    override suspend fun refreshSegments() = withContext(dispatcher) {
        downloadPromoSegments()
    }

    /**
     * The Boolean from the refresh is not checked, so the lookup by promotion id runs whether or
     * not the refresh succeeded.
     */
    override suspend fun refreshPromotion(promotionId: Long?): UserPromotionEntity? {
        refreshUserPromotions()
        return getUserPromotion(promotionId)
    }

    /**
     * first() takes only the current value of the user-promotion flow for the current user, so the
     * call returns a snapshot and then ends.
     */
    override suspend fun getActiveUserPromotions(): List<UserPromotionSellerEntity> = withContext(dispatcher) {
        PromotionDao.createUserPromotionsFlow(promotionDao, getCurrentUserId()).first()
    }

    override fun observeUserPromotion(userPromotionId: Long?): Flow<UserPromotionSellerEntity?> {
        return promotionDao.observeUserPromotionById(userPromotionId)
            .flowOn(dispatcher)
    }

    override fun observeUserPromotionList(promotionId: Long?): Flow<UserPromotionSellerEntity?> {
        return promotionDao.observeUserPromotionByPromotionId(promotionId)
            .flowOn(dispatcher)
    }

    /**
     * Loads all promotions of the user's country and filters by seller in memory. For example,
     * with seller ids 5, 7 and 5 stored and sellerId 5, the two matching entries come back in
     * stored order.
     */
    override suspend fun getPromotionsBySellerId(sellerId: Long): List<PromotionSellerEntity> {
        val result = withContext(dispatcher) {
            PromotionsResult(promotionDao.observePromotionsByCountry(getUserCountryId()).first())
        }
        return result.promotions
            .filter { it.promotion.sellerId == sellerId }
    }

    override suspend fun markPromotionSeen(promoId: Long) = withContext(dispatcher) {
        promotionDao.markPromotionAsSeen(promoId)
    }

    /**
     * All three activation variants go through requestPromotionAction and differ only in whether a
     * code or the GP payment id is passed.
     */
    override suspend fun activatePromotion(promoId: Long) =
        requestPromotionAction(promoId)

    override suspend fun activatePromotionWithCode(promoId: Long, code: String) =
        requestPromotionAction(promoId, code = code)

    override suspend fun activatePromotionWithGpPayment(promoId: Long) =
        requestPromotionAction(promoId, paymentId = GP_PAYMENT_ID)

    override suspend fun getUserPromotion(promotionId: Long?) = withContext(dispatcher) {
        UserPromotionByIdLoader(this@PromotionRepositoryImpl, promotionId).load()
    }

    override suspend fun fetchStock(promoId: Long): PromoCodeStock? =
        PromotionStockLoader(this, promoId).load()

    override suspend fun checkPromoCode(code: String): ApiResult<PromotionResponse> =
        safeApiCall(dispatcher) { promotionApi.checkPromoCode(loadCountryCode(), code) }

    override fun observeSegments(): Flow<List<SegmentEntity>> {
        return promoSegmentDao.getAllSegments()
    }

    override suspend fun deleteCountryContent() {
        withContext(dispatcher) {
            promotionDao.clearPromotions()
            promoSegmentDao.deleteAll()
        }
    }

    /**
     * A null code is turned into an empty string, so PromotionCodeRequester always receives a
     * non-null code.
     */
    suspend fun requestPromotionAction(promotionId: Long, paymentId: Int? = null, code: String? = null): ApiResult<RequestCodeResponse>? =
        withContext(dispatcher) {
            PromotionCodeRequester(this@PromotionRepositoryImpl, promotionId, paymentId, code ?: "").request()
        }

    /**
     * The country code is sent to the API, while the country id scopes the local queries.
     */
    internal suspend fun loadCountryCode(): String = userRepository.getSelectedCountry().countryCode

    internal suspend fun getUserCountryId(): Long = userRepository.getUser().countryId

    /**
     * Returns the same value as getUserCountryId and reads the user again.
     */
    internal suspend fun getCurrentUserCountry(): Long = getUserCountryId()

    internal suspend fun getCurrentUserId(): Long = userRepository.getUser().id

    internal suspend fun insertSellers(sellers: List<SellerDataEntity>) {
        // The list is copied into a new ArrayList before insertion.
        sellerDao.insertAll(ArrayList(sellers))
    }

    /**
     * Builds the stored form of a user promotion for the current user. requireNotNull throws
     * IllegalArgumentException when the promotion is neither embedded nor stored, and that
     * exception aborts the whole sync calling this method.
     */
    internal suspend fun convertUserPromotionToEntity(userPromotion: UserPromotion): UserPromotionEntity {
        val promotion = userPromotion.promotion
        if (promotion != null) {
            return UserPromotionEntity(userPromotion, promotion, getCurrentUserId(), getUserCountryId())
        }
        // When the response has no embedded promotion, the locally stored one with the same id is
        // used.
        val promotionEntity = requireNotNull(promotionDao.findPromotion(userPromotion.promotionId)) {
            "Promotion ${userPromotion.promotionId} of user promotion ${userPromotion.id} is not stored"
        }
        return UserPromotionEntity(userPromotion, promotionEntity, getCurrentUserId())
    }

    // Replaces the stored promotions of the country with the received ones and stores the content hash
    internal fun syncPromotions(promotions: List<Promotion>, countryId: Long, contentHash: String?) {
        // The arguments go in this order: received list, stored rows of the same country, a mapper
        // to PromotionEntity, then the insert, delete and hash callbacks. The hash callback does
        // nothing for a null hash, so the previously stored hash stays.
        diffLists(
            promotions,
            promotionDao.getPromotionsByCountry(countryId),
            { promotion -> PromotionEntity(promotion, countryId) },
            { promotionsToInsert -> promotionDao.insertPromotions(promotionsToInsert) },
            { promotionsToDelete -> promotionDao.removePromotionsAndSeen(promotionsToDelete) },
            { contentHash?.let { promotionDao.updatePromoHash(it) } }
        )
    }

    /**
     * Stores the user's promotions of a successful response with its content hash.
     */
    internal suspend fun updateUserPromotions(response: ApiResult<UserPromotionResponse>) {
        // An error result or a success without a value returns before any DAO write, so the stored
        // user promotions are kept as they are.
        val success = response as? ApiResult.Success ?: return
        if (!success.hasValue()) return
        syncUserPromotions(success.getValue().userPromotions, getCurrentUserId(), success.getContentHash())
    }

    /**
     * Mirrors syncPromotions for user promotions. The stored side is one snapshot of the user's
     * rows, mapped to each row's promotion field.
     */
    suspend fun syncUserPromotions(userPromotions: List<UserPromotion>, userId: Long, contentHash: String?) {
        val existing = promotionDao.observeUserPromotions(userId).first()
            .map { it.promotion }
        diffLists(
            userPromotions,
            existing,
            { userPromotion -> runBlocking { convertUserPromotionToEntity(userPromotion) } },
            { userPromotionsToInsert -> promotionDao.insertUserPromotions(userPromotionsToInsert) },
            { userPromotionsToDelete -> promotionDao.deleteUserPromotions(userPromotionsToDelete) },
            { contentHash?.let { promotionDao.updateUserPromoHash(it) } }
        )
    }

    companion object {
        /**
         * Payment ID sent when a promotion is activated with GP payment.
         */
        private const val GP_PAYMENT_ID = 2
    }
}
