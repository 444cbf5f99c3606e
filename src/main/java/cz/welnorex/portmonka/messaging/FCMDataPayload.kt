/*
 * Optional data fields of a push message, parsed by a Moshi-generated adapter; keys missing from
 * the JSON keep their defaults.
 */
package cz.welnorex.portmonka.messaging

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FCMDataPayload(
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "img_url") val imageUrl: String? = null,
    @Json(name = "url_schema") val urlSchema: String? = null,
    @Json(name = "notification_id") val notificationId: String? = null,
    @Json(name = "silent") val isSilent: Boolean? = false,
    @Json(name = "type") val type: Type? = null,
    @Json(name = "pkpass_type") val passType: String? = null

)
