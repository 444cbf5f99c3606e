/*
 * Wraps the per-platform Versions object under the JSON key versions, which is null when absent.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateConfig(
    @Json(name = "versions")
    val versions: Versions?
)
