/*
 * Holds the title under the same three language keys as Message; any may be null.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    @Json(name = "cs")
    val cs: String?,
    @Json(name = "eng")
    val eng: String?,
    @Json(name = "sk")
    val sk: String?
)
