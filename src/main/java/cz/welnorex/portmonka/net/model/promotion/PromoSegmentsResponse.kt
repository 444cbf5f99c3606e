/*
 * Moshi model that wraps the list of segments returned under the data key.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoSegmentsResponse(
    @Json(name = "data")
    val data : List<Segment>
)
