/*
 * Runs one of three jobs chosen by kind. Kind 0 runs a task on behalf of a DelegatingFuture, kind
 * 1 queues an app event and decides between a delayed and an immediate flush, and other kinds pass
 * extra and a field of payload to io.sentry.cache.c_2.d with ".scope-cache" and "replay.json".
 */
package app.tasks

import app.fensatix.FensaTixTracker
import appevents.AccessTokenAppId
import appevents.AddNewCardScreen
import appevents.AppEvent
import appevents.AppEventsUtils
import appevents.CredentialsLoginViewModel
import appevents.EventQueue
import java.util.concurrent.TimeUnit

class MultiTaskRunnable(val kind: Int, val payload: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val r = payload as Runnable
                try {
                    r.run()
                } catch (t: Exception) {
                    (extra as DelegatingFuture.Completer).outer.setException(t)
                    // This branch differs from the kind 0 branch in DispatchRunnable: after
                    // failing the future it rethrows, so the executing thread also sees the
                    // exception.
                    throw t
                }
            }
            1 -> {
                val appId = payload as AccessTokenAppId
                val event = extra as AppEvent
                if (!FensaTixTracker.isCrashed(EventQueue::class.java)) {
                    try {
                        // The lock keeps concurrent additions from interleaving. When eventsFor
                        // returns null, the event is dropped without notice.
                        synchronized(EventQueue.eventCollection) {
                            EventQueue.eventCollection.eventsFor(appId)?.addEvent(event)
                        }

                        // The event is kept for later unless the flush behaviour is EXPLICIT_ONLY
                        // or the count stays within the threshold. If flushThreshold were 100, a
                        // count of 101 would flush at once under any other behaviour.
                        if (AppEventsUtils.FlushSettings.getFlushBehavior() == CredentialsLoginViewModel.FlushBehavior.EXPLICIT_ONLY ||
                            EventQueue.eventCollection.eventCount() <= EventQueue.flushThreshold) {
                            // Only one delayed flush is pending at a time. Further events do not
                            // reschedule it, so the 15 seconds count from the event that scheduled
                            // it.
                            if (EventQueue.scheduledFlush == null) {
                                EventQueue.scheduledFlush = EventQueue.scheduler.schedule(
                                    EventQueue.flushTask,
                                    15L,
                                    TimeUnit.SECONDS
                                )
                            }
                        } else {
                            EventQueue.flush(AddNewCardScreen.EVENT_THRESHOLD)
                        }
                    } catch (t: Throwable) {
                        FensaTixTracker.recordCrash(EventQueue::class.java, t)
                    }
                }
            }
            else -> {
                val observer = payload as io.sentry.cache.i
                val replayOptions = extra as io.sentry.protocol.r?
                io.sentry.cache.c_2.d(observer.a, replayOptions, ".scope-cache", "replay.json")
            }
        }
    }
}
