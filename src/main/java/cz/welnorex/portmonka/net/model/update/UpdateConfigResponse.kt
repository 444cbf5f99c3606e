/*
 * Has the same single nullable versions field as UpdateConfig, so both decode identical JSON.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateConfigResponse(
    @Json(name = "versions")
    val versions: Versions?
)
