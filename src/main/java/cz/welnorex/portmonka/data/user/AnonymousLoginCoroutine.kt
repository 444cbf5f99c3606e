/*
 * Logs in anonymously: builds a request from the repository's client id and secret, clears stored
 * users, then hands the request to the shared performLogin.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest

internal class AnonymousLoginCoroutine(private val repository: UserRepositoryImpl,
                                       private val versionCode: String?,
                                       private val hasAgreedToGdpr: Boolean?) {

    suspend operator fun invoke(): Boolean {
        val loginRequest = LoginRequest.createAnonymous(repository.netConfiguration.clientId, repository.netConfiguration.clientSecret)

        // Clearing runs before performLogin, so anything performLogin writes is not removed by
        // this call.
        repository.userDao.deleteAllUsers()

        return repository.performLogin(loginRequest, GrantType.ANONYMOUS, null, versionCode, hasAgreedToGdpr)
    }
}
