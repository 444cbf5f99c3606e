/*
 * Watches responses from the token endpoint and, when one comes back 401, records a logout event
 * for a registered user; the response itself is always passed back unchanged.
 */
package cz.welnorex.portmonka.core

import cz.welnorex.portmonka.data.autologin.AutologinRepository
import events.UnauthorizedEvent
import events.UnauthorizedEventDao
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Interceptor for handling unauthorized WS call when TokenAuthenticator
 * is unable to refresh token for known errors (status 401)
 *
 */
class UnauthorizedInterceptor(
        private val eventDao: UnauthorizedEventDao,
        private val autologinRepository: AutologinRepository
) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Matches by substring, so a 401 from any URL containing AUTH_CALL_PART qualifies, while a
        // 401 from another path passes untouched.
        val isTokenCall = response.request.url.toString().contains(AUTH_CALL_PART)

        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && isTokenCall) {
            // This is fire-and-forget on the IO dispatcher: the anonymity check and the event
            // insert run after the response has already been returned, and anonymous users never
            // get the event.
            GlobalScope.launch(Dispatchers.IO) {
                // only a registered user gets the logout event
                val isRegisteredUser = !autologinRepository.isUserAnonymous()
                if (isRegisteredUser) {
                    Timber.d("Interceptor sending logout event")
                    eventDao.insertUnauthorizedEvent(UnauthorizedEvent())
                }
            }
        }
        return response
    }

    companion object {
        const val AUTH_CALL_PART = "/oauth/token"
    }
}
