/*
 * Holds one banner decoded from JSON by the generated Moshi adapter; only the integer id is
 * required, while the image URLs, link, name and both texts may be null.
 */
package cz.welnorex.portmonka.net.model.banner

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CardBanner(
    @Json(name = "id") val id: Int,
    @Json(name = "img_primary_url") val imgPrimaryUrl: String?,
    @Json(name = "img_secondary_url") val imgSecondaryUrl: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "text_primary") val textPrimary: String?,
    @Json(name = "text_secondary") val textSecondary: String?,
)
