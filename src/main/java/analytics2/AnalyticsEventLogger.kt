package analytics2

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import app.analytics.AnalyticsDestination

import com.google.firebase.analytics.FirebaseAnalytics

import com.facebook.appevents.AppEventsLogger

@StabilityInferred(parameters = 0)
class AnalyticsEventLogger(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appEventsLogger: AppEventsLogger?
) : AnalyticsLogger {
    override fun logEvent(
        bundle: Bundle?,
        tag: String,
        analyticsProviders: List<AnalyticsDestination>
    ) {
        // Every listed destination gets the event: a duplicate entry logs twice, an empty list
        // logs nothing. Without a Facebook logger (no Facebook app id here) Facebook events are dropped.
        analyticsProviders.forEach {
            when (it) {
                AnalyticsDestination.FACEBOOK -> appEventsLogger?.logEvent(tag, bundle)
                AnalyticsDestination.FIREBASE -> firebaseAnalytics.logEvent(tag, bundle)
            }
        }
    }
}
