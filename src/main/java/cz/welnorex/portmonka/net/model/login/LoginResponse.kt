package cz.welnorex.portmonka.net.model.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tokens handed out by oauth/token.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LoginResponse(
    @Json(name = "token_type") val tokenType: String = "",
    @Json(name = "expires_in") val expiresIn: Int = 0,
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = "",
)
