/*
 * Lazily builds one shared HttpRequests that uses the SDK session's base URL and a 5-second read
 * timeout.
 */
package app.network

import sdk.SdkSession

class ApiSettings private constructor() {

  val requests =
    HttpRequests().let {
      it.baseUrl = SdkSession.instance.baseUrl
      it.readTimeout = 5 * 1000
      it
    }

  companion object {
    val instance by lazy {
      ApiSettings()
    }
  }
}
