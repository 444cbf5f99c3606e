/*
 * Wraps the options object of a response, declared non-null, so it is required.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsResponse(
    @Json(name = "options")
    val options: Options
)
