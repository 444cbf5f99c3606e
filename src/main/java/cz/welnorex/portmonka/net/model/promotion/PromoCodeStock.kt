/*
 * Moshi-generated model holding how many promo codes remain available out of the total.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeStock (
    @Json(name = "available")
    val available: Int,
    @Json(name = "total")
    val total: Int
)
