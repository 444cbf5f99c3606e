/*
 * Carries Android update rules from JSON: an allow-since version, blocked versions, a contact-us
 * flag, localized texts and an update type.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing key parses as null.
 */
@JsonClass(generateAdapter = true)
data class AndroidConfig(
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
