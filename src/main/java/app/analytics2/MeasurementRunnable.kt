/*
 * Dispatches on type: 0 turns a cached campaign referrer into a logged event, 1 drains a task
 * queue, 2 fails a bind that is still waiting, and any other value invokes a thunk. The referrer
 * path reads the cached URL and its timestamp from the store. It then clears both, so each cached
 * referrer is consumed once.
 */
package app.analytics2

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import binding.BindWaiter
import concurrent.TaskOwner
import concurrent.TaskQueue
import concurrent.TaskRecord
import functions.ThunkFunction
import app.storage.AdConfigInsertAdapter
import java.util.logging.Level

public class MeasurementRunnable(public val target: Any?, public val type: Int) : Runnable {
  /**
   * The waiter is failed only while its state is still 1. The check and the fail happen under the
   * waiter's monitor, so they stay consistent with other code that locks the same waiter.
   */
  private fun onTimeout() {
    val waiter: BindWaiter = this.target as BindWaiter
    synchronized(waiter) {
      if (waiter.state == 1) {
        waiter.fail("Timed out while binding")
      }
    }
  }

  public override fun run() {
    val target: Any? = this.target
    val type: Int = this.type
    if (type == 0) {
      val referrer: CampaignReferrer = (target as EventLogger).campaignReferrer
      val hub: MeasurementHub = referrer.hub
      val worker: TrafficStatsHandler = hub.worker
      MeasurementHub.checkComponent(worker)
      worker.checkOnWorkerThread()
      if (referrer.isEnabled()) {
        val expired: Boolean = referrer.isCacheExpired()
        val eventLogger: EventLogger = hub.eventLogger
        val store: WorkDedupeOutputHandler = hub.store
        // An expired cache discards the URL and logs _cmpx with source and medium set to "(not
        // set)".
        if (expired) {
          MeasurementHub.checkStore(store)
          store.cachedReferrer.set(null)
          val params: Bundle = Bundle()
          params.putString("source", "(not set)")
          params.putString("medium", "(not set)")
          params.putString("_cis", "intent")
          params.putLong("_cc", 1L)
          MeasurementHub.checkEventLogger(eventLogger)
          eventLogger.logEvent("auto", "_cmpx", params)
        } else {
          MeasurementHub.checkStore(store)
          val cachedReferrer: BinaryWriter = store.cachedReferrer
          val url: String? = cachedReferrer.get()
          if (TextUtils.isEmpty(url)) {
            val statusLog: TrafficStat = hub.statusLog
            MeasurementHub.checkComponent(statusLog)
            statusLog.warnings.log("Cache still valid but referrer not found")
          } else {
            val hours: Long = store.referrerTime.get() / 3600000L
            val uri: Uri = Uri.parse(url)
            val params: Bundle = Bundle()
            val pair: Pair<String?, Bundle> = Pair(uri.getPath(), params)
            for (name in uri.getQueryParameterNames()) {
              params.putString(name, uri.getQueryParameter(name))
            }

            pair.second.putLong("_cc", (hours + -1L) * 3600000L)
            // The referrer path is the event origin; it falls back to "app".
            val origin: String = pair.first ?: "app"

            MeasurementHub.checkEventLogger(eventLogger)
            eventLogger.logEvent(origin, "_cmp", pair.second)
          }

          // The referrer is cleared whether or not one was found.
          cachedReferrer.set(null)
        }

        MeasurementHub.checkStore(store)
        store.referrerTime.set(0L)
      }
    } else if (type == 1) {
      val runner: TaskQueue = target as TaskQueue
      while (true) {
        // The next task is taken under the queue's monitor. A null result ends the loop and
        // returns from run.
        val task: TaskRecord = synchronized(runner) { runner.nextTask() } ?: return
        val owner: TaskOwner = task.owner!!
        val loggable: Boolean = TaskQueue.logger.isLoggable(Level.FINE)
        // startNs stays -1 when FINE logging is off, and it is read only when logging is on.
        var startNs: Long = -1L
        if (loggable) {
          startNs = System.nanoTime()
          AdConfigInsertAdapter.log(task, owner, "starting")
        }

        try {
          try {
            TaskQueue.runTask(runner, task)
          } catch (e: Throwable) {
            // Schedule this runnable again before the failure propagates.
            runner.clock.execute(this)
            throw e
          }
        } catch (e: Throwable) {
          if (loggable) {
            AdConfigInsertAdapter.log(task, owner, "failed a run in " + AdConfigInsertAdapter.formatDuration(System.nanoTime() - startNs))
          }
          throw e
        }

        if (loggable) {
          AdConfigInsertAdapter.log(task, owner, "finished run in " + AdConfigInsertAdapter.formatDuration(System.nanoTime() - startNs))
        }
      }
    } else if (type == 2) {
      // Any type other than 0, 1 or 2 invokes target as a ThunkFunction.
      this.onTimeout()
    } else {
      (target as ThunkFunction).invoke()
    }
  }
}
