/*
 * Moshi model that maps the data array of a response to a list of promotions.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionsResponse(
    @Json(name = "data")
    val promotions : List<Promotion>
)
