/*
 * Sets an Accept-Language header on each outgoing request to the JVM default locale's language
 * code, replacing any value already present.
 */
package cz.welnorex.portmonka.net

import okhttp3.Interceptor
import okhttp3.Response

import java.util.Locale

class AcceptLanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val acceptedLanguage = Locale.getDefault().language
        val request = chain.request().newBuilder().header("Accept-Language", acceptedLanguage).build()

        return chain.proceed(request)
    }
}
