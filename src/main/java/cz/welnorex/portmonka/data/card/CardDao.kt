package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.data.general.SyncState
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.banner.CardBanner
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.net.model.card.LoyaltyCardResponse
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Operations on the user's loyalty cards and the stores of their sellers (the card repository).
 */
interface CardDao {

    /**
     * The card with its program and the program's seller; throws when the card is not stored.
     */
    suspend fun getCardById(id: Long): LoyaltyCardProgramPair

    fun observeCard(id: Long): Flow<LoyaltyCardProgramPair>

    fun observeAllCards(): Flow<List<LoyaltyCardProgramPair>>

    /**
     * Syncs the country's programs, then the user's cards, with the backend.
     */
    suspend fun syncCards(): SyncState<String>

    suspend fun deleteCard(id: Long): ApiResult<Unit>

    suspend fun deleteAllCards()

    suspend fun markCardUsed(id: Long)

    suspend fun getCardBannerInfo(type: String, loyaltyProgramId: Long?): CardBanner?

    suspend fun getStore(storeId: Long): StoreEntity

    /**
     * The seller's stores: refreshed from the backend, answered from the stored copy.
     */
    suspend fun getStoresBySellerId(sellerId: Long): List<StoreEntity>?

    suspend fun removeCardImage(cardId: String, side: String): ApiResult<Unit>

    suspend fun clearLogoFront(id: Long)

    suspend fun clearLogoBack(id: Long)

    suspend fun getLoyaltyProgram(id: Long): LoyaltyProgramEntity?

    /**
     * The country's programs with their sellers, after a refresh from the backend; null on a
     * read error.
     */
    suspend fun loadLoyaltyPrograms(): List<LoyaltyProgramWithSeller>?

    suspend fun createLoyaltyCard(request: CreateLoyaltyCardRequest): ApiResult<LoyaltyCardResponse>

    suspend fun updateLoyaltyCard(
        cardId: Long,
        name: String,
        number: String,
        code: String,
        codeType: String,
        nameEnabled: Boolean,
        cardColor: String,
        iconColor: String,
        iconCode: String,
    ): ApiResult<Unit>

    /**
     * Uploads the new photos and the note in parallel; returns retry actions of the calls that
     * failed.
     */
    suspend fun updateCardDetail(
        id: Long,
        notes: String?,
        frontPhoto: String?,
        backPhoto: String?,
        compressionFunction: (File) -> File,
    ): List<CardUpdateLambda>

    suspend fun retryCardDetailUpdate(retryActions: List<CardUpdateLambda>): List<CardUpdateLambda>

    suspend fun deleteCountryContent()
}
