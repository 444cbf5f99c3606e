package app.network

/** HTTP request method of HttpRequests.request; value is the method's name on the wire. */
enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST"),
}
