package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * The signed-in account with its profile, linked social accounts and options.
 */
@JsonClass(generateAdapter = true)
data class UserAccount(
    @Json(name = "id") val id: Long,
    @Json(name = "role") val role: String,
    @Json(name = "has_password") val hasPassword: Boolean,
    @Json(name = "email") val email: String? = null,
    @Json(name = "auth_id") val authId: String? = null,
    @Json(name = "created_at") val createdAt: ZonedDateTime? = null,
    @Json(name = "profile") val profile: UserProfileResponse? = null,
    @Json(name = "social_accounts") val socialAccounts: List<SocialAccount>? = null,
    @Json(name = "options") val options: Options?,
    @Json(name = "legacy") val legacy: Legacy?
)
