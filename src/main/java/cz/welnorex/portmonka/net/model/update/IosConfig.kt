/*
 * Mirrors the Android settings for iOS with the same JSON keys and field types, so both platforms
 * parse one shape.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable fields let absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class IosConfig(
    @Json(name = "allow_since_versions")
    val allowSinceVersions: Int?,
    @Json(name = "block_versions")
    val blockVersions: List<Int>?,
    @Json(name = "contact_us")
    val contactUs: Boolean?,
    @Json(name = "message")
    val message: Message?,
    @Json(name = "title")
    val title: Title?,
    @Json(name = "type")
    val type: UpdateType?
)
