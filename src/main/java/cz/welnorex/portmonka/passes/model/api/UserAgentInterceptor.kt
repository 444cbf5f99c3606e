/*
 * Adds a User-Agent header built from the configured app version to every request that passes
 * through the OkHttp client it is installed on.
 */
package cz.welnorex.portmonka.passes.model.api

import cz.welnorex.portmonka.passes.PassesConfiguration
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val passesConfiguration: PassesConfiguration) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any User-Agent the request already carries instead of adding a second
        // one. For example, with appVersion 2.1 the header reads Portmonka/2.1 (Android).
        val newRequest = request.newBuilder()
                .header("User-Agent", "Portmonka/${passesConfiguration.appVersion} (Android)")
                .build()

        return chain.proceed(newRequest)
    }
}
