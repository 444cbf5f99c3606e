package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.client.PromotionApi
import cz.welnorex.portmonka.net.model.promotion.Promotion
import cz.welnorex.portmonka.net.model.promotion.UserPromotion
import cz.welnorex.portmonka.net.model.promotion.UserPromotionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import base.BaseRepository

internal class PromotionRepositoryImpl(
    private val userRepository: UserRepository,
    private val promotionApi: PromotionApi,
    private val promotionDao: PromotionDao,
    private val sellerDao: SellerDao,
    private val promoSegmentDao: SegmentDao
) : BaseRepository(), PromotionRepository {
    override fun observePromotion(promotionId: Long?): Flow<PromotionSellerEntity?> {
        // Emits null instead of a promotion stored for another country than the current user's, so
        // a row left from an earlier country is never shown.
        return promotionDao.observePromotion(promotionId)
            .map { promotion -> promotion?.takeIf { it.promotion.countryId == getCountryId() } }
            .flowOn(dispatcher)
    }

    override suspend fun getSellerPromotionCount(sellerId: Long) = withContext(dispatcher) {
        promotionDao.countPromotionsForSeller(sellerId)
    }

    override suspend fun getPromotions(): PromotionsResult = withContext(dispatcher) {
        PromotionsResult(promotionDao.getPromotionsWithSellers(getCountryId()))
    }

    override suspend fun refreshPromotions() {
        withContext(dispatcher) {
            val response = promotionApi.getPromotions(getCountryCode())
            // On an unsuccessful response nothing is written, so stored promotions, sellers and
            // the hash stay as they were.
            if (response.isSuccessful) {
                val promotions = response.body.promotions
                val countryId = getCountryId()
                syncPromotions(promotions, countryId, response.getContentHash())
                // Builds one seller entity per promotion, so a seller with three promotions
                // appears three times in the list.
                saveSellers(promotions.mapTo(ArrayList()) { SellerEntity(it.seller, countryId) })
            }
        }
    }

    override suspend fun refreshUserPromotions() = withContext(dispatcher) {
        handleUserPromotionsResponse(promotionApi.getUserPromotions())
    }

    override suspend fun refreshSegments() = withContext(dispatcher) {
        promoSegmentDao.insertSegments(promotionApi.getSegments(getCountryCode()))
    }

    override suspend fun getActiveUserPromotions() = withContext(dispatcher) {
        promotionDao.getUserPromotions(getUserId())
    }

    override fun observeUserPromotion(promotionId: Long?): Flow<UserPromotionSellerEntity> {
        return promotionDao.observeUserPromotionById(promotionId)
            .flowOn(dispatcher)
    }

    override suspend fun getPromotionsBySeller(sellerId: Long): List<PromotionSellerEntity> {
        // Loads all promotions of the user's country and filters by seller in memory afterwards.
        val result = withContext(dispatcher) {
            PromotionsResult(promotionDao.getPromotionsWithSellers(getCountryId()))
        }
        return result.promotions
            .filter { it.promotion.sellerId == sellerId }
    }

    override fun observeUserPromotionByTransactionId(transactionId: Long?): Flow<UserPromotionSellerEntity> {
        return promotionDao.observeUserPromotionByTransactionId(transactionId)
            .flowOn(dispatcher)
    }

    override suspend fun setPromotionAsSeen(promotionId: Long) = withContext(dispatcher) {
        promotionDao.markPromotionAsSeen(promotionId)
    }

    override suspend fun activatePromotion(promotionId: Long) =
        requestPromotionAction(promotionId)

    override suspend fun activatePromotionWithCode(promotionId: Long, code: String) =
        requestPromotionAction(promotionId, code = code)

    override suspend fun activatePromotionWithGpPayment(promotionId: Long) =
        requestPromotionAction(promotionId, paymentId = GP_PAYMENT_ID)

    override suspend fun getUserPromotion(userPromotionId: Long?) = withContext(dispatcher) {
        promotionDao.findUserPromotionById(userPromotionId)
    }

    override fun observeSegments(): Flow<List<SegmentEntity>> {
        return promoSegmentDao.observeSegments()
    }

    override suspend fun deleteCountryContent() {
        withContext(dispatcher) {
            // Only promotions and segments are cleared here; stored sellers stay.
            promotionDao.deleteAll()
            promoSegmentDao.deleteAll()
        }
    }

    /**
     * Each activate variant sets at most one of paymentId and code; the other stays null.
     */
    suspend fun requestPromotionAction(promotionId: Long, paymentId: Int? = null, code: String? = null) =
        withContext(dispatcher) {
            promotionApi.activatePromotion(promotionId, paymentId, code)
        }

    /**
     * The country code is sent to the API, while the country id below scopes the local queries.
     */
    private suspend fun getCountryCode(): String = userRepository.getCountry().countryCode

    suspend fun getCountryId(): Long = userRepository.getUser().countryId

    suspend fun getUserId(): Long = userRepository.getUser().id

    private suspend fun saveSellers(sellers: ArrayList<SellerEntity>) {
        sellerDao.insertSellers(sellers)
    }

    private suspend fun convertUserPromotionToEntity(userPromotion: UserPromotion): UserPromotionEntity {
        val promotion = userPromotion.promotion
        if (promotion != null) {
            return UserPromotionEntity(userPromotion, promotion, getUserId(), getCountryId())
        }
        // When the response has no embedded promotion, the locally stored one with the same id is
        // used, and the entity is built without a country id.
        val promotionEntity = promotionDao.findPromotionById(userPromotion.promotionId)
        return UserPromotionEntity(userPromotion, promotionEntity, getUserId())
    }

    // Replaces the stored promotions of the country with the received ones and stores the content hash
    private fun syncPromotions(promotions: List<Promotion>, countryId: Long, contentHash: String?) {
        diffLists(
            promotions,
            promotionDao.getPromotions(countryId),
            { promotion -> PromotionEntity(promotion, countryId) },
            { promotionsToInsert -> promotionDao.insertPromotions(promotionsToInsert) },
            { promotionsToDelete -> promotionDao.deletePromotions(promotionsToDelete) },
            { contentHash?.let { promotionDao.updatePromoHash(it) } }
        )
    }

    private suspend fun handleUserPromotionsResponse(response: ApiResult.Response<UserPromotionResponse>) {
        // A failed response leaves stored user promotions and their hash untouched.
        if (!response.isSuccessful) {
            return
        }
        val userPromotions = response.body.userPromotions
        syncUserPromotions(userPromotions, getUserId(), response.getContentHash())
    }

    suspend fun syncUserPromotions(userPromotions: List<UserPromotion>, userId: Long, contentHash: String?) {
        // Reads one snapshot of the stored user promotions, which serves as the existing side of
        // the diff.
        val existing = promotionDao.observeUserPromotions(userId).first()
            .map { it.userPromotion }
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
