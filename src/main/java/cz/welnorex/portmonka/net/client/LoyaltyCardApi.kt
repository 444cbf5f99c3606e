/*
 * Declares the loyalty card calls, all scoped by a country path segment: listing cards and
 * programs, creating, updating and deleting a card, uploading or removing a card image for one
 * side, and pulling a banner. The card and program lists take an optional Content-Hash header,
 * which is omitted when null. Paths without a leading slash resolve relative to the base URL's
 * path, while paths starting with / resolve from the host root.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.banner.CardBannerResponse
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.net.model.card.LoyaltyCardListResponse
import cz.welnorex.portmonka.net.model.card.LoyaltyCardResponse
import cz.welnorex.portmonka.net.model.card.LoyaltyProgramsResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyCardApi {
    @GET("api/{country}/loyalty-cards")
    suspend fun getLoyaltyCards(
        @Header("Content-Hash") hash: String?,
        @Path("country") country: String
    ): Response<LoyaltyCardListResponse>

    @POST("/api/{country}/loyalty-card")
    suspend fun createLoyaltyCard(
        @Path("country") country: String,
        @Body createLoyaltyCardRequest: CreateLoyaltyCardRequest
    ): Response<LoyaltyCardResponse>

    /**
     * Updates use POST with the same request type as creation, and the card id in the path picks
     * the card.
     */
    @POST("/api/{country}/loyalty-card/{cardId}")
    suspend fun updateLoyaltyCard(
        @Path("country") country: String,
        @Path("cardId") cardId: Long,
        @Body createLoyaltyCardRequest: CreateLoyaltyCardRequest
    ): Response<Unit>

    /**
     * Sends a multipart body made of a text description part and one file part, with side in the
     * query string. cardId is a String here and in the image delete, while the other card calls
     * take a Long for the same segment.
     */
    @POST("/api/{country}/loyalty-card/{cardId}/image")
    @Multipart
    suspend fun uploadLoyaltyCardImage(
        @Path("country") country: String,
        @Path("cardId") cardId: String,
        @Query("side") photoSide: String,
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<Unit>

    @DELETE("/api/{country}/loyalty-card/{cardId}/image")
    suspend fun deleteLoyaltyCardImage(
        @Path("country") country: String,
        @Path("cardId") cardId: String,
        @Query("side") photoSide: String
    ): Response<Unit>

    @DELETE("/api/{country}/loyalty-card/{cardId}")
    suspend fun deleteLoyaltyCard(
        @Path("country") country: String,
        @Path("cardId") cardId: Long
    ): Response<Unit>

    @GET("api/{country}/loyalty-programs")
    suspend fun getLoyaltyPrograms(
        @Path("country") country: String,
        @Header("Content-Hash") hash: String?
    ): Response<LoyaltyProgramsResponse>

    /**
     * loyalty_program_id is left out of the query when loyaltyProgramId is null.
     */
    @GET("api/{country}/banner/pull")
    suspend fun getBanner(
        @Path("country") country: String,
        @Query("type") bannerType: String,
        @Query("loyalty_program_id") loyaltyProgramId: Long?
    ): Response<CardBannerResponse>

}
