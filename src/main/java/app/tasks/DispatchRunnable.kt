/*
 * Runs one of several unrelated jobs chosen by kind, with payload and extra holding that job's
 * inputs, cast to whatever the chosen branch expects. A caller must pair each kind with matching
 * argument types, because a mismatch fails with a ClassCastException only when run executes.
 * Several branches first ask FensaTixTracker.isCrashed about a class and skip the work when it
 * answers true. When a Throwable escapes such a branch, it is handed to recordCrash instead of
 * leaving run.
 */
package app.tasks

import android.graphics.Typeface
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.window.embedding.ExtensionEmbeddingBackend
import app.fensatix.FensaTixTracker
import appevents.AppEvent
import datatransport.Priority
import indexing.Indexer
import logging.Logging
import ondevice.OnDeviceEventProcessor
import ondevice.RemoteEventSender
import reporting.EventSender
import transportruntime.TransportImpl
import transportruntime.TransportRuntime
import util.ContinuationHelper
import java.util.Timer
import java.util.concurrent.CountDownLatch

class DispatchRunnable(val kind: Int, val payload: Any?, val extra: Any?) : Runnable {
    override fun run() {
        val state = payload
        val client = extra
        when (kind) {
            // The exception goes to the completer's outer future and is not rethrown, so the
            // executing thread sees a normal return. On success nothing here completes that
            // future.
            0 -> {
                val r = state as Runnable
                try {
                    r.run()
                } catch (t: Exception) {
                    (client as DelegatingFuture.Completer).outer.setException(t)
                }
            }
            // Kinds 1, 2 and 5 only cast payload and extra and pass them to another method.
            1 -> ResourcesCompat.FontCallback.a(
                state as ResourcesCompat.FontCallback, client as Typeface?
            )
            2 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                state as ExtensionEmbeddingBackend.SplitListenerWrapper, client as ArrayList<*>
            )
            3 -> {
                val loc = state as Indexer
                val task = client as Indexer.IndexingTask
                // The whole scheduling step is skipped while the tracker reports Indexer as
                // crashed.
                if (!FensaTixTracker.isCrashed(Indexer::class.java)) {
                    try {
                        try {
                            // Cancelling the previous timer before installing a new one leaves at
                            // most one repeating task per Indexer. indexState is cleared before
                            // the first tick, so the task starts from null.
                            val timerRef = loc.timer
                            if (timerRef != null) {
                                timerRef.cancel()
                            }
                            loc.indexState = null
                            val newTimer = Timer()
                            // The task runs at once (0 ms delay) and then every 1000 ms until the
                            // timer is cancelled.
                            newTimer.scheduleAtFixedRate(task, 0L, 1000L)
                            loc.timer = newTimer
                        } catch (ignored: Exception) {
                            // Ordinary exceptions are only logged here. Other Throwables reach the
                            // outer catch and are recorded against Indexer.
                            ContinuationHelper.logError(Indexer.TAG, "Error scheduling indexing job", ignored)
                        }
                    } catch (t: Throwable) {
                        FensaTixTracker.recordCrash(Indexer::class.java, t)
                    }
                }
            }
            4 -> {
                val sender = state as EventSender

                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // The forced upload at HIGHEST priority happens only for a TransportImpl. Any
                    // other transport is skipped, with a warning logged only when WARN logging is
                    // enabled for the tag.
                    if (transport is TransportImpl) {
                        val rawEvent = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(rawEvent, 1)
                    } else {
                        val tag = Logging.tagFor("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            ContinuationHelper.logWarning(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: Exception) {
                }
                (client as CountDownLatch).countDown()
            }
            5 -> {
                val ctx = client as io.sentry.protocol.c_2?
                io.sentry.cache.c_2.d((state as io.sentry.cache.i).a, ctx, ".scope-cache", "contexts.json")
            }
            else -> {
                val scene = state as String
                val params = client as AppEvent
                if (!FensaTixTracker.isCrashed(OnDeviceEventProcessor::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list. A crash inside
                        // sendEvents is recorded against RemoteEventSender, and only failures
                        // outside it are recorded against OnDeviceEventProcessor.
                        val properties = listOf(params)
                        if (!FensaTixTracker.isCrashed(RemoteEventSender::class.java)) {
                            try {
                                RemoteEventSender.sendEvents(RemoteEventSender.EventType.CUSTOM_APP_EVENTS, scene, properties)
                            } catch (t: Throwable) {
                                FensaTixTracker.recordCrash(RemoteEventSender::class.java, t)
                            }
                        }
                    } catch (t: Throwable) {
                        FensaTixTracker.recordCrash(OnDeviceEventProcessor::class.java, t)
                    }
                }
            }
        }
    }
}
