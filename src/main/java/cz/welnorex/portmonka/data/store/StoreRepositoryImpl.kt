/*
 * Loads a seller's stores for the user's selected country and keeps a local copy in sync with the
 * API. getStoresBySellerId sends the saved content hash. When the call succeeds with a value, it
 * creates or updates the seller row, then diffs the fetched stores against the stored ones through
 * the insert, delete and hash callbacks. Whatever the network outcome, the returned list is read
 * from the DAO, and a DAO exception gives null. All DAO work runs in withContext on the inherited
 * dispatcher.
 */
package cz.welnorex.portmonka.data.store

import base.BaseRepository
import cz.welnorex.portmonka.data.card.SellerStoreDao
import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.data.card.StoreEntityFunction
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.StoreApi
import cz.welnorex.portmonka.net.model.card.Store
import cz.welnorex.portmonka.net.model.card.StoreResponse
import kotlinx.coroutines.withContext

class StoreRepositoryImpl(
    private val storeApi: StoreApi,
    private val storeDao: SellerStoreDao,
    private val userRepository: UserRepository,
) : BaseRepository(), StoreRepository {

    private fun insertStores(storesToInsert: List<StoreEntity>) {
        storeDao.insertStores(storesToInsert)
    }

    private fun deleteStores(storesToDelete: List<StoreEntity>) {
        // An empty list skips the DAO call; the ids are copied into an ArrayList for it.
        if (storesToDelete.isNotEmpty()) {
            storeDao.deleteStoresByIds(ArrayList(storesToDelete.map { it.id }))
        }
    }

    private fun saveContentHash(contentHash: String?, sellerId: Long) {
        // A null hash leaves the saved hash unchanged, so the next request sends the old one
        // again.
        contentHash?.let { storeDao.updateStoreContentHash(sellerId, it) }
    }

    private suspend fun getSelectedCountryCode(): String {
        return userRepository.getSelectedCountry().countryCode
    }

    private fun syncSellerStores(sellerId: Long, stores: List<Store>, contentHash: String?) {
        // Makes sure a seller row exists before its stores are diffed; an existing row is replaced
        // by an entity built from the id alone.
        if (storeDao.getSellerById(sellerId) == null) {
            storeDao.insertSeller(SellerEntity(sellerId))
        } else {
            storeDao.updateSeller(SellerEntity(sellerId))
        }
        // Applies the differences between the fetched and the stored stores, then saves the content hash
        BaseRepository.diffLists(
            stores,
            storeDao.getStoresBySellerId(sellerId),
            StoreEntityFunction(sellerId, 2) as (Store) -> StoreEntity,
            { insertStores(it) },
            { deleteStores(it) },
            { saveContentHash(contentHash, sellerId) })
    }

    override suspend fun deleteCountryContent() {
        withContext(dispatcher) {
            storeDao.clearAll()
        }
    }

    private suspend fun getStoresBySellerIdOrNull(sellerId: Long): List<StoreEntity>? {
        return withContext(dispatcher) {
            // DAO exceptions are printed and turned into null; this is where the interface's null
            // return comes from.
            try {
                storeDao.getStoresBySellerId(sellerId)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override suspend fun getStoresBySellerId(sellerId: Long): List<StoreEntity>? {
        return withContext(dispatcher) {
            val contentHash = storeDao.getStoreContentHash(sellerId)
            val result = safeApiCall(dispatcher) { storeApi.getStore(getSelectedCountryCode(), sellerId, contentHash) }
            // A failed call or a success without a value skips syncing and leaves the local rows
            // untouched.
            if (result.isSuccess()) {
                val success = result as ApiResult.Success<StoreResponse>
                if (success.hasValue()) {
                    syncSellerStores(sellerId, success.getValue().stores, success.getContentHash())
                    storeDao.getStoresBySellerId(sellerId)
                }
            }
            getStoresBySellerIdOrNull(sellerId)
        }
    }
}
