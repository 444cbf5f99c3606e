/*
 * Logs in with a Facebook access token by building a SOCIAL grant request with provider facebook
 * and passing it to the shared performLogin.
 */
package cz.welnorex.portmonka.data.user

import com.facebook.AccessToken
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest

internal class FacebookLoginCoroutine(private val accessToken: AccessToken,
                                      private val repository: UserRepositoryImpl,
                                      private val versionCode: String?,
                                      private val hasAgreedToGdpr: Boolean?) {

    suspend operator fun invoke(): Boolean {
        val loginRequest = LoginRequest(
                grantType = GrantType.SOCIAL.grantType, clientId = repository.netConfiguration.clientId,
                clientSecret = repository.netConfiguration.clientSecret,
                provider = "facebook", accessToken = accessToken.token)

        // Unlike the anonymous path, no stored users are cleared first, and the Facebook user id
        // fills the slot the anonymous login leaves null.
        return repository.performLogin(loginRequest, GrantType.SOCIAL, accessToken.userId, versionCode, hasAgreedToGdpr)
    }
}
