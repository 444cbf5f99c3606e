/*
 * Logs a leaflet_open_detail event that carries the leaflet title as leaflet_name and is sent to
 * both the Firebase and Facebook destinations when the action runs inside a coroutine.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsDestination
import kotlinx.coroutines.CoroutineScope

class LeafletOpenAnalyticsCoroutine(
    private val logAnalyticsEvent: (String, Bundle?, List<AnalyticsDestination>) -> Unit,
    private val title: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logAnalyticsEvent(
            "leaflet_open_detail",
            bundleOf("leaflet_name" to title),
            listOf(AnalyticsDestination.FIREBASE, AnalyticsDestination.FACEBOOK)
        )
    }
}
