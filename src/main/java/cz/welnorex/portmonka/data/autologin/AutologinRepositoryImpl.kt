/*
 * Re-authenticates anonymous users: autoLoginAnonUser checks the stored user's grant type, and
 * only for anonymous users logs in again with the configured client id and secret plus the device
 * UUID. The returned tokens are saved against the stored social user, and success yields a rebuilt
 * copy of the request behind the given response. An unsuccessful call, a missing social user or a
 * failed token save ends in null. Database and network work runs on Dispatchers.IO.
 */
package cz.welnorex.portmonka.data.autologin

import config.NetConfiguration
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.AuthClient
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest
import cz.welnorex.portmonka.net.model.login.LoginResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

internal class AutologinRepositoryImpl(
        private val generalDao: CountryDao,
        private val userDao: UserDao,
        private val autoLoginApi: AuthClient,
        private val netConfiguration: NetConfiguration
) : AutologinRepository {

    private val io: CoroutineDispatcher = Dispatchers.IO

    private suspend fun getDeviceUuid(): String? = withContext(io) {
        generalDao.getDeviceUuid()?.toString()
    }

    /**
     * Logs the error and returns false instead of throwing when saving tokens fails, so callers
     * get a single Boolean outcome.
     */
    private suspend fun updateTokens(userId: Long, accessToken: String, refreshToken: String): Boolean =
                try {
                    withContext(io) {
                        userDao.loginWithTokens(userId, accessToken, refreshToken)
                        true
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }

    /**
     * Three possible results: true after the tokens are saved, false when the call or the save
     * fails, and null when no social user is stored to attach the tokens to.
     */
    private suspend fun loginAnonymously(): Boolean? = withContext(io) {
        val clientId = netConfiguration.clientId
        val clientSecret = netConfiguration.clientSecret

        val loginRequest = LoginRequest.createAnonymous(clientId, clientSecret)

        val response = safeApiCall(io) {
            autoLoginApi.login(
                    deviceUUID = getDeviceUuid().toString(),
                    loginRequest = loginRequest)
        }
        return@withContext if (response.isSuccess()) {
            val loginResponse: LoginResponse = (response as ApiResult.Success).getValue()
            val userId = userDao.getSocialUser()?.id ?: return@withContext null
            updateTokens(userId, loginResponse.accessToken, loginResponse.refreshToken)
        } else false
    }

    override suspend fun isUserAnonymous(): Boolean  = withContext(io) {
        // Reads only the first emission of the user flow, and a missing user counts as not
        // anonymous.
        userDao.observeUser().first()?.grantType == GrantType.ANONYMOUS
    }

    override suspend fun autoLoginAnonUser(response: Response): Request?  = withContext(io) {
        return@withContext if(isUserAnonymous()) {
            val loggedIn = loginAnonymously()
            return@withContext if(loggedIn == true) {
                // Builds an unchanged copy of the original request; any other path returns null.
                response.request.newBuilder().build()
            } else null
        } else null
    }
}
