/*
 * Declares one read of store data for a seller within a country, with an optional Content-Hash
 * header that Retrofit omits when null.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.card.StoreResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface StoreApi {
    @GET("/api/{country}/stores/seller/{sellerId}")
    suspend fun getStore(
        @Path("country") country: String,
        @Path("sellerId") sellerId: Long,
        @Header("Content-Hash") hash: String?
    ): Response<StoreResponse>
}
