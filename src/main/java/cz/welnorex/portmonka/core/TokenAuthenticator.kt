/*
 * Answers OkHttp authentication challenges by refreshing the access token, one thread at a time,
 * and retrying the failed request. The first caller sets isRefreshing and closes lock while it
 * calls the token endpoint through its own Retrofit client, and concurrent callers wait on lock
 * and retry once it reopens. If that call returns no usable body, an anonymous auto-login is tried
 * instead. A null result makes OkHttp stop retrying and deliver the 401.
 */
package cz.welnorex.portmonka.core

import android.os.ConditionVariable
import config.NetConfiguration
import cz.welnorex.portmonka.data.autologin.AutologinRepository
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.net.client.UserApi
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.login.LoginRequest
import cz.welnorex.portmonka.net.model.login.LoginResponse
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Authenticator that tracks 401 Unauthorized.
 */
class TokenAuthenticator (
    private val userDao: UserDao,
    private val generalDao: CountryDao,
    private val netConfiguration: NetConfiguration,
    private val autologinRepository: AutologinRepository,
    okHttpClientBuilder: OkHttpClient.Builder,
    retrofitBuilder: Retrofit.Builder,
    unauthorizedInterceptor: UnauthorizedInterceptor
) : Authenticator {

    /**
     * Starts open so that a waiter arriving when no refresh is running passes straight through.
     */
    private val lock = ConditionVariable(true)
    private val isRefreshing = AtomicBoolean(false)
    private val userApi: UserApi

    companion object {
        const val TIMEOUT_REFRESH_WAIT: Long = 30_000L
    }

    /**
     * The refresh client gets the unauthorized interceptor, so a 401 from the token call itself
     * can raise a logout event; the passed builder is changed in place.
     */
    init {
        okHttpClientBuilder.addInterceptor(unauthorizedInterceptor)
        retrofitBuilder.client(okHttpClientBuilder.build())
        userApi = retrofitBuilder.build().create(UserApi::class.java)
    }

    override fun authenticate(route: Route?, response: Response): Request? {

        val request = response.request
        // already tried to authenticate
        if (request.headers["Logout"] != null)
            return null

        // Only one thread wins this swap and refreshes. A thrown exception is logged and ends in
        // null, and finally always reopens the lock and clears the flag so waiters wake.
        if (isRefreshing.compareAndSet(false, true)) {
            lock.close()
            try {
                return refreshToken(response)
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                lock.open()
                isRefreshing.set(false)
            }
        } else {
            // another thread is already trying to authorize
            if (lock.block(TIMEOUT_REFRESH_WAIT)) {
                return request.newBuilder().build()
            }
        }
        return null
    }

    @Throws(IOException::class)
    fun refreshToken(response: Response): Request? {
        val refreshToken = userDao.getRefreshToken()
        val deviceId = generalDao.getDeviceUuid()

        // skip trying to refresh token when there is no data
        if (refreshToken == null || deviceId == null) {
            return null
        }

        val loginRequest = LoginRequest(
            GrantType.REFRESH_TOKEN.grantType,
            netConfiguration.clientId,
            netConfiguration.clientSecret,
            refreshToken = refreshToken
        )

        val userResponse: retrofit2.Response<LoginResponse?> =
            userApi.loginCall(deviceId.toString(), loginRequest).execute()
        val loginResponse = userResponse.body()

        return if (userResponse.isSuccessful && loginResponse != null) {
            // Store new tokens
            userDao.updateCurrentTokens(accessToken = loginResponse.accessToken, refreshToken = loginResponse.refreshToken)
            response.request.newBuilder().build()
        } else {
            // Blocks this OkHttp thread until auto-login finishes, and its result, possibly null,
            // becomes the retry request.
            var autologinResponse: Request? = null
            runBlocking {
                autologinResponse = autologinRepository.autoLoginAnonUser(response)
            }
            autologinResponse
        }
    }
}
