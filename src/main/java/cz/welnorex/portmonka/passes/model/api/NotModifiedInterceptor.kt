package cz.welnorex.portmonka.passes.model.api

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Translates HTTP 304 responses into 200 responses, leaving the rest of the response unchanged.
 */
internal class NotModifiedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            // Only the status changes. Headers and the bodiless 304 pass through, so callers see a
            // successful response.
            return response.newBuilder()
                .code(HttpURLConnection.HTTP_OK)
                .build()
        }
        return response
    }
}
