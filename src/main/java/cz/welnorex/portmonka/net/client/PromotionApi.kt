/*
 * Declares promotion calls scoped by country: listing all promotions and the user's promotions,
 * reading segments, reading a promotion's codes-stock resource, requesting a code and checking
 * one. The two list reads send an optional Content-Hash header, which is omitted when null.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.promotion.PromoSegmentsResponse
import cz.welnorex.portmonka.net.model.promotion.PromoStockResourceResponse
import cz.welnorex.portmonka.net.model.promotion.PromotionResponse
import cz.welnorex.portmonka.net.model.promotion.PromotionsResponse
import cz.welnorex.portmonka.net.model.promotion.RequestCodeResponse
import cz.welnorex.portmonka.net.model.promotion.UserPromotionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PromotionApi {
    @GET("/api/{country}/promotions")
    suspend fun getPromotions(
        @Header("Content-Hash") hash: String?,
        @Path("country") country: String
    ): Response<PromotionsResponse>

    @GET("/api/{country}/segments")
    suspend fun getPromoSegments(
        @Path("country") country: String
    ):  Response<PromoSegmentsResponse>

    @GET("/api/{country}/promotions/user")
    suspend fun getUserPromotion(
        @Header("Content-Hash")  hash: String?,
        @Path("country") country: String
    ):  Response<UserPromotionResponse>

    @GET("/api/{country}/promotion/{promotionId}/codes-stock")
    suspend fun getPromoStockCodes(
        @Path("country")  country: String,
        @Path("promotionId") promotionId: Long
    ):  Response<PromoStockResourceResponse>

    /**
     * Requests a code with POST but carries its inputs in the query string, with no body.
     * payment_type_id is dropped from the query when paymentTypeId is null.
     */
    @POST("/api/{country}/promotion/{promotionId}/request-code")
    suspend fun requestPromotionCode(
        @Path("country")  country: String,
        @Path("promotionId") promotionId: Long,
        @Query("payment_type_id")  paymentTypeId: Int?,
        @Query("code") code: String
    ):  Response<RequestCodeResponse>

    /**
     * The code to check travels as a query parameter, and the reply is parsed as a single
     * promotion.
     */
    @GET("/api/{country}/promotion/check-code")
    suspend fun checkPromoCode(
        @Path("country") country: String,
        @Query("code") code: String
    ): Response<PromotionResponse>
}
