/*
 * Maps a backend error JSON body to its required message text.
 */
package cz.welnorex.portmonka.net.model.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeErrorBody(
    @Json(name = "message") val message: String,
)
