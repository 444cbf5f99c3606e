package cz.welnorex.portmonka.net.model.login

import androidx.annotation.Keep

/**
 * OAuth grant of a login. id is what the user table stores; grantType is the grant_type sent to
 * oauth/token.
 */
@Keep
enum class GrantType(val id: Int, val grantType: String) {
    PASSWORD(0, "password"),
    ANONYMOUS(1, "anonymous"),
    REFRESH_TOKEN(2, "refresh_token"),
    SOCIAL(3, "social"),
    FB(4, "facebook"),
    GOOGLE(5, "google")
}
