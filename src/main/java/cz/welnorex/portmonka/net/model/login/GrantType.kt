package cz.welnorex.portmonka.net.model.login

import androidx.annotation.Keep

/**
 * OAuth grant of a login. id is what the user table stores (UserDao reads the anonymous session
 * user as grantType 2); grantType is the grant_type sent to oauth/token.
 */
@Keep
enum class GrantType(val id: Int, val grantType: String) {
    PASSWORD(0, "password"),
    REFRESH_TOKEN(1, "refresh_token"),
    ANONYMOUS(2, "anonymous"),
    SOCIAL(3, "social"),
    FB(4, "facebook"),
    GOOGLE(5, "google")
}
