/*
 * Moshi model of two required strings, read from the "active" and "inactive" JSON keys.
 */
package cz.welnorex.portmonka.data.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconsData(
    @Json(name = "active") val active: String,
    @Json(name = "inactive") val inactive: String
)
