/*
 * Rewrites every outgoing request so its Connection header is exactly close, removing any existing
 * value first so the header is not duplicated.
 */
package cz.welnorex.portmonka.core

import okhttp3.Interceptor
import okhttp3.Response

class ConnectionCloseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
                removeHeader("Connection")
                addHeader("Connection","close")
        }.build()

        return chain.proceed(newRequest)
    }
}
