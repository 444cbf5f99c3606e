package cz.welnorex.portmonka.vratnepenize.store

import ad.Resource
import cz.welnorex.portmonka.vratnepenize.net.VratnePenizeApi
import cz.welnorex.portmonka.vratnepenize.net.model.ApiErrorResponse
import cz.welnorex.portmonka.vratnepenize.net.model.StoreCategoryResponse
import cz.welnorex.portmonka.vratnepenize.net.model.StoresResponseItem
import dao.StoreDao
import entity.Store
import retrofit2.Response

/**
 * The cash-back partner stores: downloaded from the backend into VratnePenizeDatabase, read and
 * searched from there.
 */
interface StoreRepository {
    /** Downloads the partner stores (the result is not needed). */
    suspend fun loadStores()

    suspend fun loadCategories()

    /** Downloads the partner stores into the database. */
    suspend fun fetchStores(): Resource<List<StoresResponseItem>>

    /** Downloads the fallback stores into the database. */
    suspend fun fetchFallbackStores(): Resource<List<StoresResponseItem>>

    /** The stored top-ten stores. */
    suspend fun fetchTopStores(): List<Store>

    /** The other stored stores. */
    suspend fun fetchOtherStores(): List<Store>

    /** Stored stores whose name contains text. */
    suspend fun search(text: String): List<Store>
}

class StoreRepositoryImpl(
    private val api: StoreApi,
    private val storeDao: StoreDao
) : StoreRepository {

    private val errorAdapter = VratnePenizeApi.moshi.adapter(ApiErrorResponse::class.java)

    override suspend fun loadStores() {
        fetchStores()
    }

    override suspend fun loadCategories() {
        val result = Resource.of(errorAdapter) { api.getCategories() }
        if (result is Resource.Success) {
            storeDao.insertCategories(result.data.map(StoreCategoryResponse::convertToDatabaseItem))
        }
    }

    override suspend fun fetchStores() = download { api.getStores() }

    override suspend fun fetchFallbackStores() = download { api.getFallbackStores() }

    override suspend fun fetchTopStores() = storeDao.getTopStores()

    override suspend fun fetchOtherStores() = storeDao.getOtherStores()

    override suspend fun search(text: String) = storeDao.searchStores(text)

    private suspend fun download(call: suspend () -> Response<List<StoresResponseItem>>): Resource<List<StoresResponseItem>> {
        val result = Resource.of(errorAdapter, call)
        if (result is Resource.Success) {
            storeDao.insertStores(result.data.map(StoresResponseItem::convertToDatabaseItem))
        }
        return result
    }
}
