package logging

import app.barcode.LazyBitMatrix
import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Coroutine block that sends one exception report: a GET of url, whose answer is read and
 * dropped. A failure is swallowed, so reporting never fails the caller.
 */
internal class SendLogRequest(
    private val url: String,
    private val reporter: LazyBitMatrix,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
        }
    }
}
