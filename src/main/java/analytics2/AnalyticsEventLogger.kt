package analytics2

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import app.analytics.AnalyticsDestination

import com.google.android.gms.internal.measurement.N0_2
import com.google.android.gms.internal.measurement.X0_2
import com.google.firebase.analytics.FirebaseAnalytics

import eventlog.EventLogger

@StabilityInferred(parameters = 0)
class AnalyticsEventLogger(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appEventsLogger: EventLogger
) : AnalyticsLogger {
    override fun logEvent(
        bundle: Bundle?,
        tag: String,
        analyticsProviders: List<AnalyticsDestination>
    ) {
        // Every listed destination gets the event: a duplicate entry logs twice, an empty list
        // logs nothing.
        analyticsProviders.forEach {
            when (it) {
                AnalyticsDestination.FACEBOOK -> appEventsLogger.impl.logEvent(bundle, tag)
                AnalyticsDestination.FIREBASE -> {
                    // The event record is built with the measurement core and handed back to that
                    // same core.
                    val measurementCore: X0_2 = firebaseAnalytics.a
                    measurementCore.b(N0_2(measurementCore, null, tag, bundle, false))
                }
            }
        }
    }
}
