/*
 * Describes a campaign's type with its publish and expiry times; the Moshi instance needs a
 * ZonedDateTime adapter to decode it.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Campaign(
    @Json(name = "type") val type: String,
    @Json(name = "publish_at") val publishedAt: ZonedDateTime,
    @Json(name = "expires_at") val expiresAt: ZonedDateTime,
) {
    /**
     * Known values for type; since type is a plain String, other values still decode.
     */
    companion object {
        const val TYPE_LINK = "link"
        const val TYPE_FORM = "form"
    }
}
