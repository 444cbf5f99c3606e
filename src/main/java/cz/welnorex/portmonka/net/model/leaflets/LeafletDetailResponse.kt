/*
 * Unwraps a leaflet's pages from the data array of a response.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletDetailResponse(
    @Json(name = "data") val pages: List<LeafletPage>,
)
