/*
 * Packs a kind code with an untyped target and argument, so one Runnable class can carry six
 * deferred calls. run casts both fields to the types the chosen kind needs, so a wrong pairing
 * fails with ClassCastException only when the task runs.
 */
package app.dispatch

import android.os.Bundle
import androidx.room.TransactionExecutor
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.fensatix.FensaTixTracker
import io.sentry.j2_2
import tasks.CompletionSource

// Runs one of several small deferred actions, chosen by kind.
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loginLogger = target as LoginEventLogger
                val bundle = argument as Bundle
                // Skips logging while LoginEventLogger is flagged as crashed, and any Throwable
                // from logging is recorded rather than rethrown.
                if (!FensaTixTracker.isCrashed(LoginEventLogger::class.java)) {
                    try {
                        loginLogger.logger.logEvent(bundle, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        FensaTixTracker.recordCrash(LoginEventLogger::class.java, th)
                    }
                }
            }
            1 -> {
                val callback = target as com.facebook.k.b_2
                // The argument is cast only as a type check, and its value is unused.
                argument as com.facebook.o_2
                callback.b()
            }
            2 -> TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            3 -> ConstraintTracker.a(target as List<*>, argument as ConstraintTracker<*>)
            4 -> {
                val taskSource = argument as CompletionSource
                val messaging = target as com.google.firebase.messaging.s
                try {
                    taskSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskSource.task.setException(e)
                }
            }
            else -> {
                // Every kind other than 0 to 4 lands here.
                val event = argument as j2_2
                (target as io.sentry.l).e(event)
            }
        }
    }
}
