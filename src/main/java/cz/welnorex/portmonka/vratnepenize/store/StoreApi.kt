package cz.welnorex.portmonka.vratnepenize.store

import cz.welnorex.portmonka.vratnepenize.net.model.StoreCategoryResponse
import cz.welnorex.portmonka.vratnepenize.net.model.StoresResponseItem
import retrofit2.Response
import retrofit2.http.GET

/**
 * The cash-back backend's partner stores and their categories (same base URL as VratnePenizeApi).
 */
interface StoreApi {
    /** The partner stores, the top ten flagged. */
    @GET("stores")
    suspend fun getStores(): Response<List<StoresResponseItem>>

    /** Stores to offer when the partner list is not available. */
    @GET("stores/fallback")
    suspend fun getFallbackStores(): Response<List<StoresResponseItem>>

    @GET("categories")
    suspend fun getCategories(): Response<List<StoreCategoryResponse>>
}
