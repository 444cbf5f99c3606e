/*
 * Logs in with a Google sign-in account by sending its ID token as a SOCIAL grant with provider
 * google to the shared performLogin.
 */
package cz.welnorex.portmonka.data.user

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest

internal class GoogleLoginCoroutine(private val account: GoogleSignInAccount,
                                    private val repository: UserRepositoryImpl,
                                    private val versionCode: String?,
                                    private val hasAgreedToGdpr: Boolean?) {

    suspend operator fun invoke(): Boolean {
        // The Google sign-in API can return a null idToken, and it is put into the request
        // unchanged.
        val loginRequest = LoginRequest(
                grantType = GrantType.SOCIAL.grantType, clientId = repository.netConfiguration.clientId,
                clientSecret = repository.netConfiguration.clientSecret,
                provider = "google", accessToken = account.idToken)

        // Passes account.id as the social user id, in the same slot the Facebook path fills.
        return repository.performLogin(loginRequest, GrantType.SOCIAL, account.id, versionCode, hasAgreedToGdpr)
    }
}
