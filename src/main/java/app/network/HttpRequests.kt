/*
 * Builds a URL from the base URL, the path and the widget config's path, query and form
 * parameters, then makes one HttpURLConnection call and returns the response body as a string. A
 * status of 400–499 or 500 and above raises IOException, and an unknown host becomes
 * NoInternetConnectionException. The connection is disconnected in every case. Form values are
 * URL-encoded here, while path and query strings are appended exactly as toQueryString returns
 * them.
 */
package app.network

import app.widget.WidgetConfig
import com.calbedex.android_sdk.repository.exceptions.NoInternetConnectionException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.net.UnknownHostException
import java.net.URLEncoder
import java.net.HttpURLConnection

class HttpRequests {
  var baseUrl: String = ""
  var readTimeout: Int = 10 * 1000

  fun request(httpMethod: HttpMethod, path: String, params: WidgetConfig? = null): String {
    var urlConnection: HttpURLConnection? = null
    val stringBuffer = StringBuffer()
    try {
      val completePath = StringBuilder(baseUrl + path)
      // Path parameters are appended as a query string rather than substituted into the path; a
      // null config or an empty map yields "", which appendParam skips.
      val pathParams: String? =
        params?.takeIf { it.pathParams.values.isNotEmpty() }?.pathParams?.toQueryString() ?: ""
      val fullPathWithPathParams = completePath.appendParam(pathParams).toString()

      val queryParams: String? =
        params?.takeIf { it.queryParams.values.isNotEmpty() }?.queryParams?.toQueryString() ?: ""
      val fullPathWithParams =
        StringBuilder(fullPathWithPathParams).appendParam(queryParams).toString()

      // Form parameters also go into the URL query, not a request body, because nothing is written
      // to the connection.
      val fullPathWithQueryParamsAndFormParams =
        StringBuilder(fullPathWithParams).appendParams(params?.formParams()).toString()

      val uri = URL(fullPathWithQueryParamsAndFormParams)
      urlConnection = uri.openConnection() as HttpURLConnection
      urlConnection.run {
        // The qualified receiver is needed because readTimeout names both the connection's
        // property and this class's property.
        this.readTimeout = this@HttpRequests.readTimeout
        this.connectTimeout = 10 * 1000
        this.requestMethod = httpMethod.value
        this.setRequestProperty("Accept", "*/*")
        this.setRequestProperty("Content-Type", "application/json")
      }
      val statusCode = urlConnection.responseCode
      urlConnection.responseMessage
      // For example, 404 throws "Invalid request" and 503 throws "Server error", while 2xx and 3xx
      // fall through to reading the body.
      if (statusCode in 400..499) {
        throw IOException("Invalid request")
      } else if (statusCode >= 500) {
        throw IOException("Server error")
      }

      val bfr = BufferedReader(InputStreamReader(urlConnection.inputStream))
      var line: String?
      while (bfr.readLine().also { line = it } != null) {
        stringBuffer.append(line)
      }
      bfr.close()
    } catch (noConnection: UnknownHostException) {
      throw NoInternetConnectionException(noConnection)
    } finally {
      urlConnection?.disconnect()
    }
    return stringBuffer.toString()
  }

  companion object {

    // Appends an already encoded parameter string, choosing '?' or '&' as separator.
    private fun StringBuilder.appendParam(params: String?): StringBuilder {
      return if (params.isNullOrEmpty()) {
        this
      } else {
        // For example, "a/b" plus "x=1" gives "a/b?x=1", and a later "y=2" gives "a/b?x=1&y=2".
        this.append(
          (if (this.contains("?")) "&" else "?"),
          params
        )
      }
    }

    // Appends the map as key=value pairs joined by '&'.
    private fun StringBuilder.appendParams(params: Map<String, String>?): StringBuilder {
      return if (params.isNullOrEmpty()) {
        this
      } else {
        // Only values are encoded, not keys; for example, {q: "a b"} becomes q=a+b.
        val paramsString = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        if (this.contains("?")) {
          this.append(
            "&",
            paramsString
          )
        } else {
          this.append(
            "?",
            paramsString
          )
        }
      }
    }
  }
}
