/*
 * Holds an analytics event's name, optional parameter bundle and destinations, which default to
 * Firebase alone.
 */
package app.analytics

import android.os.Bundle

data class AnalyticsEvent(
    val name: String,
    val bundle: Bundle? = null,
    val analyticsProviders: List<AnalyticsDestination> = listOf(
        AnalyticsDestination.FIREBASE,
    ),
) {
    override fun toString(): String {
        // The printed label reads AnalyticsDataEvent rather than the class name.
        return "AnalyticsDataEvent(name=$name, bundle=$bundle, analyticsProviders=$analyticsProviders)"
    }
}
