/*
 * Contract for logging a named event with an optional Bundle; both tag-first overloads log to
 * Firebase only, through the default destination list.
 */
package analytics2

import android.os.Bundle

import app.analytics.AnalyticsDestination

interface AnalyticsLogger {
    fun logEvent(
        bundle: Bundle? = null,
        tag: String,
        analyticsProviders: List<AnalyticsDestination> = listOf(AnalyticsDestination.FIREBASE)
    )

    fun logEventWithDefaults(tag: String, bundle: Bundle? = null) = logEvent(bundle, tag)

    fun logEvent(tag: String, bundle: Bundle? = null) = logEvent(bundle, tag)
}
