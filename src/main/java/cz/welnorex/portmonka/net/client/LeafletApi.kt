/*
 * Declares three leaflet reads: campaigns, one campaign's leaflets and one leaflet's pages, each
 * scoped by a country path segment. Every call takes an optional Content-Hash header. Retrofit
 * leaves that header out when the value is null, and a value can come from
 * ApiResult.Success.getContentHash on an earlier reply.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.leaflets.LeafletCampaignDetailResponse
import cz.welnorex.portmonka.net.model.leaflets.LeafletCampaignResponse
import cz.welnorex.portmonka.net.model.leaflets.LeafletDetailResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface LeafletApi {
    @GET("/api/{country}/leaflets-campaigns")
    suspend fun getLeafletCampaigns(
        @Path("country") country: String,
        @Header("Content-Hash") hash: String?
    ): Response<LeafletCampaignResponse>

    @GET("/api/{country}/leaflets-campaign/{LeafletsCampaignId}/leaflets")
    suspend fun getLeaflets(
        @Path("country") country: String,
        @Path("LeafletsCampaignId") code: Long,
        @Header("Content-Hash") hash: String?
    ): Response<LeafletCampaignDetailResponse>


    @GET("/api/{country}/leaflets-campaign/{LeafletsCampaignId}/leaflet/{leafletId}/pages")
    suspend fun getLeafletPages(
        @Path("country") country: String,
        @Path("LeafletsCampaignId") code: Long,
        @Path("leafletId") leafletId: Long,
        @Header("Content-Hash") hash: String?
    ): Response<LeafletDetailResponse>
}
