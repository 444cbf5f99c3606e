/*
 * A place given by latitude, longitude and text, all three required with no defaults, so JSON
 * lacking any of them cannot be read.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "relevantText")
    val relevantText: String
)
