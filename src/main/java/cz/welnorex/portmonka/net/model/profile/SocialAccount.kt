package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Single social account entity.
 */
@JsonClass(generateAdapter = true)
data class SocialAccount(
    @Json(name = "provider_name") val providerName: SocialNetwork,
    @Json(name = "provider_id") val providerId: String,
    @Json(name = "created_at") val createdAt: ZonedDateTime
)
