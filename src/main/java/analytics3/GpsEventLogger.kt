/*
 * Forwards analytics events whose name starts with "gps" to a CallAction, but only in processes
 * that won the one-time sampling draw in the companion object.
 */
package analytics3

import android.content.Context
import android.os.Bundle
import events.CallAction
import app.util.random.RandomSource

class GpsEventLogger(context: Context) {

    @JvmField
    val logger: CallAction =
        CallAction(context)

    fun logEvent(bundle: Bundle, event: String) {
        // Both checks must pass, so an unsampled process drops every event, gps ones included.
        if (sampled && event.startsWith("gps")) {
            logger.call(bundle, event)
        }
    }

    companion object {
        // Decided once per process: only about 0.01% of processes forward events
        @JvmField
        val sampled = RandomSource.IMPLEMENTATION.random().nextDouble() <= 0.0001
    }
}
