/*
 * Runs one of four actions chosen by an integer kind, casting the untyped target and argument to
 * the types that kind expects. Kind 0 finishes a scheduler job, kind 2 passes a connection pool
 * and a Uri to a static method of the pool class, and any other kind except 1 hands an event to a
 * consumer. Kind 1 builds an install-event payload from device identifiers, sends it to the app's
 * activities path and stores a per-app timestamp in shared preferences. The caller must pair each
 * kind with matching target and argument types, or the casts throw ClassCastException.
 */
package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import appevents.EventsLogger
import appevents.InternalEventsLogger
import com.facebook.FacebookException
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import consumers.EventConsumer
import app.fensatix.FensaTixTracker
import events.Event
import eventsutil.GraphPayloads
import org.json.JSONException
import org.json.JSONObject
import sdkcore.LogCategory
import sdkinternal.DeviceIdentifiers
import sdkinternal.SdkLogger

class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            // false is jobFinished's wantsReschedule flag, so the job is not rescheduled.
            0 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            1 -> {
                val context = target as Context
                val applicationId = argument as String
                val sdk = com.facebook.g.a
                // The body runs only when isShielded returns false for the sdk value.
                if (!FensaTixTracker.isShielded(sdk)) {
                    try {
                        // The inner catch swallows every Exception from publishing, so only Errors
                        // and other non-Exception Throwables reach handleThrowable.
                        try {
                            val identifiers = DeviceIdentifiers.fromContext(context)
                            // Mode 0 is Context.MODE_PRIVATE, and the file keeps one timestamp per
                            // application id.
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // For example, applicationId "123" gives the key "123ping".
                            val pingKey = applicationId + "ping"
                            // A result of 0 means no ping has been stored yet, and the check below
                            // relies on that.
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val params: JSONObject
                            try {
                                params = GraphPayloads.forGraphApiCall(
                                    GraphPayloads.EventType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    EventsLogger.getAnonymousDeviceId(context),
                                    com.facebook.g.f(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // FacebookException is a RuntimeException, so the inner catch
                                // swallows this as well.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            val installReferrer = InternalEventsLogger.getInstallReferrer()
                            if (installReferrer != null) {
                                params.put("install_referrer", installReferrer)
                            }
                            // For example, applicationId "123" gives the path "123/activities".
                            val publishUrl = String.format("%s/activities", applicationId)
                            val request = com.facebook.h.c_2.h(null, publishUrl, params, null)
                            // Only the first successful ping is recorded
                            if (lastPing == 0L && request.c().c == null) {
                                val editor = preferences.edit()
                                // Any nonzero value blocks later sends, and apply() writes the
                                // change asynchronously.
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                                SdkLogger.log(LogCategory.APP_EVENTS, com.facebook.g.b, "MOBILE_APP_INSTALL has been logged")
                            }
                        } catch (e: Exception) {
                            // publishing failures are ignored
                        }
                    } catch (e: Throwable) {
                        FensaTixTracker.handleThrowable(sdk, e)
                    }
                }
            }
            2 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, argument as Uri)
            else -> (target as EventConsumer).accept(argument as Event)
        }
    }
}
