package cz.welnorex.portmonka.data.card

import K2.Q0_2

/**
 * Operations on the user's loyalty cards and the stores of their sellers.
 */
interface CardDao {

    /**
     * Most results are typed Any?, so callers must cast them; getStoresBySellerId and the observe
     * methods carry concrete types.
     */
    suspend fun getCardById(id: Long): Any?

    fun observeCard(id: Long): CardDetailFlow

    suspend fun loadMainCards(): Any?

    suspend fun updateCard(
        cardId: Long,
        name: String,
        number: String,
        codeType: String,
        source: Q0_2,
    ): Any?

    suspend fun loadCardStores(id: Long): Any?

    fun observeAllCards(): Y6.f<List<CardItem>>

    /**
     * Removes every card at once; deleteCard below removes a single card by id.
     */
    suspend fun deleteAllCards(): Any?

    suspend fun getStoresBySellerId(sellerId: Long): List<StoreEntity>

    suspend fun deleteCard(id: Long): Any?

    suspend fun updateLoyaltyCard(
        id: Long,
        name: String,
        number: String,
        codeType: String,
        note: String,
        color: String,
        logoFront: String,
        logoBack: String,
        isFavorite: Boolean,
    ): Any?

    suspend fun clearLogoBack(id: Long): Any?

    suspend fun updateCardPositions(positions: List<*>): Any?

    suspend fun clearLogoFront(id: Long): Any?

    suspend fun markCardUsed(id: Long): Any?

    suspend fun syncCards(): Any?

    suspend fun saveCardNote(cardId: Long?, note: String): Any?

    suspend fun createLoyaltyCard(
        name: String,
        number: String,
        codeType: String,
        note: String,
        color: String,
        logoFront: String,
        logoBack: String,
        loyaltyProgramId: Long?,
        isFavorite: Boolean,
    ): Any?

    suspend fun setMainCard(id: Long): Any?

    suspend fun refreshCardStores(id: Long): Any?

    suspend fun removeCardsByNumberAndType(number: String, barcodeType: String): Any?

    suspend fun saveLoyaltyProgram(program: LoyaltyProgramEntity): Any?

    suspend fun refreshCards(): Any?
}
