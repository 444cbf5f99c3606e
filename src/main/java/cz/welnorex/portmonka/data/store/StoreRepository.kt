package cz.welnorex.portmonka.data.store

import cz.welnorex.portmonka.data.card.StoreEntity

/**
 * Seller stores; deleteCountryContent removes all locally stored store data.
 */
interface StoreRepository {

    /**
     * Load stores of the seller
     * @param sellerId seller id
     * @return stores of the seller, or null if they cannot be read.
     */
    suspend fun getStoresBySellerId(sellerId: Long): List<StoreEntity>?

    suspend fun deleteCountryContent()
}
