package app.network

/**
 * HTTP method of a stories SDK request; value is the method name that HttpRequests sets on the
 * connection.
 */
enum class HttpMethod(val value: String) {
  GET("GET")
}
