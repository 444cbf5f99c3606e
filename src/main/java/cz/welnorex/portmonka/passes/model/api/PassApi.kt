/*
 * Retrofit endpoints for the pass backend: listing, uploading, updating and deleting passes under
 * the api/ path, plus fetching a file from a full URL. Each call takes its Authorization value
 * from the caller and returns an RxJava type that sends the request only when subscribed.
 */
package cz.welnorex.portmonka.passes.model.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PassApi {

    /**
     * Wrapping the body in Response lets the caller read the status code and headers, because a
     * non-2xx reply arrives as a value rather than as an error.
     */
    @GET("api/pkpasses")
    fun listPasses(@Header(BEARER_TOKEN) authToken: String, @Header("Content-Hash") hash: String): Single<Response<PkPassListResponse>>


    @Multipart
    @POST("api/pkpass")
    fun uploadPass(@Header(BEARER_TOKEN) authToken: String,
                   @Query(value = "serial_number") serialNumber: String,
                   @Query(value = "pass_type") passTypeIdentifier: String,
                   @Query(value = "title") title: String,
                   @Query(value = "type_id") typeId: Int?,
                   @Part file: MultipartBody.Part): Single<SaveResponse>


    @Multipart
    @POST("api/pkpass/{backendUuid}/update")
    fun updatePass(@Header(BEARER_TOKEN) authToken: String,
                   @Path(value = "backendUuid") backendUuid: String,
                   @Query(value = "serial_number") serialNumber: String,
                   @Query(value = "pass_type") passTypeIdentifier: String,
                   @Query(value = "title") title: String,
                   @Query(value = "type_id") typeId: Int?,
                   @Part file: MultipartBody.Part): Single<SaveResponse>

    /**
     * Sends a DELETE for the given backendUuid and completes without reading a body.
     */
    @DELETE("api/pkpass/{backendUuid}")
    fun downloadPass(@Header(BEARER_TOKEN) authToken: String, @Path("backendUuid") backendId: String): Completable


    @GET
    fun downloadFile(@Url fileUrl: String, @Header("Authorization") authHeader: String): Single<ResponseBody>

    companion object {
        const val BEARER_TOKEN = "Authorization"
    }
}
