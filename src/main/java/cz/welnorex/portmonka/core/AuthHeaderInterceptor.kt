package cz.welnorex.portmonka.core

import cz.welnorex.portmonka.data.user.UserDao
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Interceptor for authentication using access token.
 */
class AuthHeaderInterceptor(private val userDao: UserDao) : Interceptor {

    /**
     * Requests go out unchanged when no access token is saved, so anonymous calls still reach the
     * server.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // skip adding access token header and proceed if there is no saved credentials
        val token = userDao.getAccessToken()
        val requestBuilder = chain.request()
        if (!token.isNullOrEmpty()) {
            Timber.d("token intercept:\n\n")
            requestBuilder.newBuilder().apply {
                // Remove before add so any Authorization header already on the request is
                // replaced, not sent twice.
                removeHeader("Authorization")
                addHeader("Authorization", "Bearer $token")
            }.build().apply {
                return chain.proceed(this)
            }
        }
        return chain.proceed(requestBuilder)
    }
}
