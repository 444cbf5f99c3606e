/*
 * Unwraps the list of leaflet campaigns from a response's data array.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletCampaignResponse(
    @Json(name = "data") val campaigns: List<LeafletCampaign>,
)
