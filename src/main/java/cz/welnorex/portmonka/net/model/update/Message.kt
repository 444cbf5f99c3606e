/*
 * Holds message text in three language variants, keyed cs, eng and sk, each nullable.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "cs")
    val cs: String?,
    @Json(name = "eng")
    val eng: String?,
    @Json(name = "sk")
    val sk: String?
)
