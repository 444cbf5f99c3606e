/*
 * Calls a per-pass update service. It fetches changes since a timestamp, downloads a pass
 * conditionally, and registers or removes a push token. Every method takes its target through
 * @Url, so the caller supplies the whole address instead of a path under the client's base URL.
 */
package cz.welnorex.portmonka.passes.model.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PassUpdateApi {

    @GET
    fun fetchChanges(@Url url: String, @Query("passesUpdatedSince") lastUpdate: String): Single<GetChangesResponse>

    /**
     * The server compares If-Modified-Since against its own copy, so the caller must pass the date
     * already formatted as an HTTP date.
     */
    @GET
    fun downloadPassIfModified(@Url fileUrl: String, @Header("Authorization") authHeader: String, @Header("If-Modified-Since") formattedDate: String): Single<ResponseBody>


    @POST
    fun registerPushToken(@Url url: String, @Header("Authorization") authHeader: String, @Header("User-Agent") userAgent: String, @Body pushToken: PushTokenRequest): Completable


    /**
     * Unlike registration, this request has no body, only the URL and the two headers.
     */
    @DELETE
    fun unregisterPushToken(@Url url: String, @Header("Authorization") authHeader: String, @Header("User-Agent") userAgent: String): Completable
}
