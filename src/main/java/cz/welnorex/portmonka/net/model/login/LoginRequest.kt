package cz.welnorex.portmonka.net.model.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of oauth/token. Which optional fields are set depends on the grant type.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LoginRequest(
    @Json(name = "grant_type") val grantType: String = "",
    @Json(name = "client_id") val clientId: String = "",
    @Json(name = "client_secret") val clientSecret: String = "",
    @Json(name = "username") val username: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "provider") val provider: String? = null,
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
) {
    companion object {
        /**
         * The anonymous grant: only the client credentials.
         */
        fun createAnonymous(clientId: String, clientSecret: String) =
            LoginRequest(GrantType.ANONYMOUS.grantType, clientId, clientSecret)
    }
}
