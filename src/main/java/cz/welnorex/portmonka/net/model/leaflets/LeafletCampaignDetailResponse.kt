/*
 * Unwraps the campaign's leaflets from the data array of a response.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletCampaignDetailResponse(
    @Json(name = "data") val leaflets: List<Leaflet>,
)
