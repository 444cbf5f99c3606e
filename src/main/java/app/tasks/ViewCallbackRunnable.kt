/*
 * Runs one of three small jobs chosen by kind: completing a DelegatingFuture around a task,
 * handing an EditText to a ViewObserver, or storing the current thread's Choreographer on a Sentry
 * helper object. The first kind is what ProxyInvocationRunnable schedules on the executor's
 * delegate.
 */
package app.tasks

import android.view.Choreographer
import android.view.View
import android.widget.EditText
import app.fensatix.FensaTixTracker
import io.sentry.SentryLevel
import viewobserver.ViewObserver

class ViewCallbackRunnable(val kind: Int, val payload: Any?, val extra: Any?) : Runnable {
    override fun run() {
        val task = payload
        val wrapper = extra
        when (kind) {
            0 -> {
                val runnable = task as Runnable
                val future = (wrapper as DelegatingFuture.Completer).outer
                try {
                    runnable.run()
                    // The future receives null only after the task returns. Any exception goes to
                    // the future instead and is not rethrown.
                    future.set(null)
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            1 -> {
                val viewArg = task as View?
                val target = wrapper as ViewObserver
                if (!FensaTixTracker.isCrashed(ViewObserver::class.java)) {
                    try {
                        // A null view fails the is check, so a null or non-EditText view is
                        // skipped without error.
                        if (viewArg is EditText) {
                            target.processEditText(viewArg)
                        }
                    } catch (t: Throwable) {
                        FensaTixTracker.recordCrash(ViewObserver::class.java, t)
                    }
                }
            }
            else -> {
                val reporter = task as io.sentry.android.core.internal.util.o_2
                try {
                    // Choreographer.getInstance throws when the calling thread has no Looper. In
                    // that case the field keeps its previous value and the failure is logged at
                    // ERROR level.
                    reporter.n = Choreographer.getInstance()
                } catch (e: Throwable) {
                    val loggerInstance = wrapper as io.sentry.android.core.j
                    val fieldName = "Error retrieving Choreographer instance. Slow and frozen frames will not be reported."
                    loggerInstance.d(SentryLevel.ERROR, fieldName, e)
                }
            }
        }
    }
}
