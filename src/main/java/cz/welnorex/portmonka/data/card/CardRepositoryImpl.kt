/*
 * Repository of loyalty cards, loyalty programs and sellers' stores that joins the backend APIs
 * with the Room DAOs. The network calls made here go through safeApiCall on dispatcher, and
 * database work runs on databaseDispatcher. Syncing follows one pattern: a successful response
 * that carries a body is merged into the stored rows through diffLists together with its content
 * hash, while a success without a body leaves the rows as they are. Reads for the UI pair each
 * card with its program and that program's seller, giving null where either is not stored.
 */
package cz.welnorex.portmonka.data.card

import base.BaseRepository
import cz.welnorex.portmonka.data.general.SyncState
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.LoyaltyCardApi
import cz.welnorex.portmonka.net.client.StoreApi
import cz.welnorex.portmonka.net.model.banner.CardBanner
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.net.model.card.LoyaltyCard
import cz.welnorex.portmonka.net.model.card.LoyaltyCardListResponse
import cz.welnorex.portmonka.net.model.card.LoyaltyCardResponse
import cz.welnorex.portmonka.net.model.card.LoyaltyProgram
import cz.welnorex.portmonka.net.model.card.Store
import cz.welnorex.portmonka.net.model.card.StoreResponse
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import upload.UploadDescription

/**
 * The user's cards and the country's loyalty programs, stored in Room and synced with the backend
 * by content hash; the sellers' stores are synced per seller.
 */
class CardRepositoryImpl(
    internal val cardApi: LoyaltyCardApi,
    internal val storeApi: StoreApi,
    internal val cardDao: LoyaltyDao,
    internal val userDao: UserDao,
    internal val sellerDao: SellerDao,
    internal val storeDao: SellerStoreDao,
    internal val userRepository: UserRepository,
    internal val promoRepository: PromotionRepository,
) : BaseRepository(), CardDao {

    internal suspend fun fetchCountryCode(): String = userRepository.getSelectedCountry().countryCode

    internal suspend fun getCurrentUserId(): Long = userRepository.getUser().id

    /**
     * The card and its program are loaded on databaseDispatcher by CardDetailLoader.
     */
    override suspend fun getCardById(id: Long): LoyaltyCardProgramPair =
        withContext(databaseDispatcher) { CardDetailLoader(this@CardRepositoryImpl, id).load(this) }

    override fun observeCard(id: Long): Flow<LoyaltyCardProgramPair> =
        CardDetailFlow(cardDao.getCardObservable(id), this)

    /**
     * Every emission of the card table pairs each card with its program again on
     * databaseDispatcher; a card without a stored program or seller gets null.
     */
    override fun observeAllCards(): Flow<List<LoyaltyCardProgramPair>> =
        cardDao.getAllCardsObservable().map { cards ->
            withContext(databaseDispatcher) { cards.map { LoyaltyCardProgramPair(it, findProgramWithSeller(it.loyaltyProgramId)) } }
        }

    /**
     * The program of a card with its seller, or null when the card has no program or the program
     * or its seller is not stored.
     */
    internal suspend fun findProgramWithSeller(programId: Long?): LoyaltyProgramWithSeller? {
        // A null programId and a program that is not stored both end here with null.
        val program = programId?.let { cardDao.getProgramSuspend(it) } ?: return null
        // A stored program whose seller is missing also yields null, not an exception.
        val seller = sellerDao.getById(program.sellerId) ?: return null
        return LoyaltyProgramWithSeller(program, seller)
    }

    override suspend fun syncCards(): SyncState<String> = syncProgramsAndLoyaltyCardsSuspend()

    /**
     * coroutineScope returns only after every child coroutine started by the delete has finished.
     */
    override suspend fun deleteCard(id: Long): ApiResult<Unit> = coroutineScope { deleteCardCoroutine(this@CardRepositoryImpl, id) }

    override suspend fun deleteAllCards() = withContext(databaseDispatcher) { cardDao.deleteAllCards() }

    override suspend fun markCardUsed(id: Long) = withContext(databaseDispatcher) { onCardClicked(id) }

    override suspend fun getCardBannerInfo(type: String, loyaltyProgramId: Long?): CardBanner? =
        getCardBannerInfoCoroutine(type, loyaltyProgramId)

    /**
     * Throws IllegalArgumentException naming the id when the store is not in the database.
     */
    override suspend fun getStore(storeId: Long): StoreEntity =
        withContext(databaseDispatcher) { requireNotNull(getStoreEntity(storeId)) { "Store $storeId is not stored" } }

    override suspend fun getStoresBySellerId(sellerId: Long): List<StoreEntity>? = withContext(dispatcher) {
        // The seller's stored content hash goes with the request, along with the selected
        // country's code.
        val result = safeApiCall(dispatcher) { storeApi.getStore(fetchCountryCode(), sellerId, storeDao.getStoreContentHash(sellerId)) }
        // Only a success that carries stores rewrites them. An error or an empty success falls
        // through to the read below, so the caller gets the stored list either way.
        if (result is ApiResult.Success && result.hasValue()) {
            saveStores(sellerId, result.getValue().stores, result.getContentHash())
        }
        getStoresBySellerIdOrNull(sellerId)
    }

    private fun saveStores(sellerId: Long, stores: List<Store>, contentHash: String?) {
        // A bare seller row is inserted for this id when none is stored, before its stores are
        // written.
        if (storeDao.getSellerById(sellerId) == null) {
            storeDao.insertSeller(cz.welnorex.portmonka.data.seller.SellerEntity(sellerId))
        }
        // The backend list, the stored rows, a Store-to-StoreEntity mapper and the insert, delete
        // and finish callbacks go to diffLists; the hash is saved only when the response had one.
        diffLists(
            stores,
            storeDao.getStoresBySellerId(sellerId),
            StoreEntityFunction(sellerId, 1) as (Store) -> StoreEntity,
            { insertStores(this, it) },
            { storeDao.deleteStoresByIds(ArrayList(it.map { store -> store.id })) },
            { contentHash?.let { storeDao.updateStoreContentHash(sellerId, it) } },
        )
    }

    override suspend fun removeCardImage(cardId: String, side: String): ApiResult<Unit> =
        safeApiCall(dispatcher) { removePictureSuspend(cardId, side) }

    override suspend fun clearLogoFront(id: Long) = coroutineScope { deleteCardFrontLogoCoroutine(this@CardRepositoryImpl, id) }

    override suspend fun clearLogoBack(id: Long) = coroutineScope { deleteCardBackLogoCoroutine(this@CardRepositoryImpl, id) }

    override suspend fun getLoyaltyProgram(id: Long): LoyaltyProgramEntity? =
        withContext(databaseDispatcher) { LoyaltyProgramDbLoader(this@CardRepositoryImpl, id).invoke(this) }

    override suspend fun loadLoyaltyPrograms(): List<LoyaltyProgramWithSeller>? {
        // The backend refresh runs before the read, so the read sees what the refresh stored.
        updateLoyaltyProgramsCoroutine()
        return withContext(databaseDispatcher) {
            // Programs whose seller is not stored are dropped; a null list from the loader stays
            // null.
            LoyaltyProgramsLoader(false, this@CardRepositoryImpl).invoke(this)
                ?.mapNotNull { program -> sellerDao.getById(program.sellerId)?.let { LoyaltyProgramWithSeller(program, it) } }
        }
    }

    override suspend fun createLoyaltyCard(request: CreateLoyaltyCardRequest): ApiResult<LoyaltyCardResponse> {
        val response = safeApiCall(dispatcher) { createLoyaltyCardCall(request) }
        // Only a success with a body is saved locally; the response goes back unchanged in every
        // case.
        if (response is ApiResult.Success && response.hasValue()) {
            saveLoyaltyCardCoroutine(response)
        }
        return response
    }

    override suspend fun updateLoyaltyCard(
        cardId: Long,
        name: String,
        number: String,
        code: String,
        codeType: String,
        nameEnabled: Boolean,
        cardColor: String,
        iconColor: String,
        iconCode: String,
    ): ApiResult<Unit> = updateLoyaltyCardCoroutine(name, number, code, codeType, nameEnabled, cardColor, iconColor, iconCode, cardId)

    override suspend fun updateCardDetail(
        id: Long,
        notes: String?,
        frontPhoto: String?,
        backPhoto: String?,
        compressionFunction: (File) -> File,
    ): List<CardUpdateLambda> = coroutineScope {
        // The card id is passed both as text, the form uploadCardImage takes, and as a number.
        UpdateCardDetailSuspend(frontPhoto, backPhoto, notes, this@CardRepositoryImpl, id.toString(), compressionFunction, id)(this)
    }

    override suspend fun retryCardDetailUpdate(retryActions: List<CardUpdateLambda>): List<CardUpdateLambda> =
        retryCardDetailUpdateSuspend(retryActions)

    override suspend fun deleteCountryContent() = withContext(databaseDispatcher) { deleteCountryContentCoroutine() }

    /**
     * Uploads one side of the card's picture; a null path uploads nothing and counts as done.
     */
    internal suspend fun uploadCardImage(
        cardId: String,
        path: String?,
        side: String,
        compressionFunction: (File) -> File,
    ): ApiResult<*> {
        // A null path gives a successful result without a network call, so a side with no new
        // photo counts as done.
        if (path == null) return safeApiCall(dispatcher) { retrofit2.Response.success(Unit) }
        // Compression runs before safeApiCall, so an exception it throws reaches the caller
        // instead of becoming an error result.
        val description = UploadDescription(compressionFunction(File(path)), side)
        return safeApiCall(dispatcher) { uploadPictureCoroutine(cardId, side, description) }
    }

    /**
     * Sends the card's note (its description).
     */
    internal suspend fun createCardForUser(cardId: Long, note: String?): ApiResult<*> =
        safeApiCall(dispatcher) { UpdateCardNoteSuspend(this, cardId, CreateLoyaltyCardRequest(description = note))()!! }

    /**
     * Programs of the selected country: the changed list with its hash, or the failure.
     */
    internal suspend fun syncLoyaltyProgramAndImages(countryCode: String): ContentResult<List<LoyaltyProgram>> =
        loyaltyProgramsUpdate(cardDao.getProgramsHash())

    /**
     * The user's cards: the changed list with its hash, or the failure.
     */
    internal suspend fun fetchLoyaltyCards(): ContentResult<List<LoyaltyCard>> {
        // The request is built by LoyaltyCardUpdateRequest, and its result is cast to a card list
        // response.
        val response = safeApiCall(dispatcher) { LoyaltyCardUpdateRequest(this).invoke() as retrofit2.Response<LoyaltyCardListResponse> }
        return when {
            // Any non-success becomes an ErrorResult carrying the response's text form.
            response !is ApiResult.Success -> ErrorResult(response.toString())
            // A success without a body counts as unchanged, so the stored cards and their hash
            // stay as they are.
            !response.hasValue() -> ContentUnchanged()
            else -> ContentChanged(response.getValue().cards, response.getContentHash())
        }
    }

    /**
     * Stores the country's programs as the backend sent them and keeps their hash.
     */
    internal fun syncCards(programs: List<LoyaltyProgram>, contentHash: String?) {
        // The country id comes from the first stored program, or else from the user's country.
        // With neither stored, the programs are not saved and the hash is not updated.
        val countryId = cardDao.getCountryProgramsSorted().firstOrNull()?.countryId
            ?: userDao.getCountry()?.id ?: return
        // Every program is mapped with that one country id, and the hash is handed to
        // updateProgramsHash as given, null included.
        diffLists(
            programs,
            cardDao.getCountryProgramsSorted(),
            { LoyaltyProgramEntity(it, countryId) },
            { cardDao.insertPrograms(it) },
            { cardDao.deletePrograms(ArrayList(it.map { program -> program.id })) },
            { cardDao.updateProgramsHash(contentHash) },
        )
    }

    /**
     * Stores the user's cards as the backend sent them and keeps their hash.
     */
    internal suspend fun saveLoyaltyCards(cards: List<LoyaltyCard>, contentHash: String?) {
        // The user id is read before switching to databaseDispatcher, and each mapped card gets
        // it.
        val userId = getCurrentUserId()
        withContext(databaseDispatcher) {
            diffLists(
                cards,
                cardDao.getAllCards(),
                LoyaltyCardEntityMapper(userId),
                { cardDao.insertCards(it) },
                { cardDao.deleteCards(ArrayList(it.map { card -> card.id })) },
                { cardDao.updateCardsHash(contentHash) },
            )
        }
    }

    /**
     * The programs' sellers go to seller_data_entity, so cards and programs can show them.
     */
    internal suspend fun saveSellersFromPrograms(programs: List<LoyaltyProgram>) {
        // Programs whose seller fromApi maps to null are left out, and insertAll is skipped when
        // none remain.
        val sellers = programs.mapNotNull { SellerDataEntity.fromApi(it.seller) }
        if (sellers.isNotEmpty()) sellerDao.insertAll(ArrayList(sellers))
    }

    companion object {
        @JvmStatic
        fun insertStores(repository: CardRepositoryImpl, stores: List<*>) {
            // The unchecked cast relies on the list holding StoreEntity items, as the mapper in
            // saveStores produces.
            repository.storeDao.insertStores(stores as List<StoreEntity>)
        }
    }
}
