package photos

/**
 * Tells a photo that is only on this device (a file or content uri) from one already on the server.
 */
object PhotoUris {
    fun isLocal(uri: String?): Boolean = uri != null && !uri.startsWith("http://") && !uri.startsWith("https://")
}
