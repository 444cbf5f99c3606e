/*
 * Holds one news item as the server sends it, read by Moshi through an adapter built for the
 * class. id, title, notify_locally, publish_at and expires_at have no default and must appear. The
 * other keys may be missing or null.
 */
package cz.welnorex.portmonka.net.model.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class News(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "url_schema") val urlSchema: String? = null,
    @Json(name = "action_title") val actionTitle: String? = null,
    @Json(name = "notify_locally") val notifyLocally: Boolean,
    @Json(name = "publish_at") val publishAt: ZonedDateTime,
    @Json(name = "expires_at") val expiresAt: ZonedDateTime,
    @Json(name = "opened_at") val openedAt: ZonedDateTime? = null
)
