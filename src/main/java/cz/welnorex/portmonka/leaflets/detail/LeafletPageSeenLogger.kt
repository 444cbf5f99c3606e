/*
 * Turns the pager's zero-based visible index into a one-based page number, stores it in the shared
 * Compose state and reports it as an analytics event together with the leaflet title. Each call
 * reads the index at that moment.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import app.analytics.AnalyticsDestination

/**
 * Updates the current page number and logs the seen page count to analytics.
 */
internal class LeafletPageSeenLogger(
    private val totalPagerNumber: Int, private val logAnalyticsEvent: (String, Bundle?, List<AnalyticsDestination>) -> Unit,
    private val title: String, private val currentVisiblePageIndex: State<Int>,
    private val currentPageNumber: MutableIntState
) {
    fun log() {
        val currentVisiblePageNumber = currentVisiblePageIndex.value + 1
        // The number is capped at the page total. With 10 pages, index 10 gives 11, which is
        // stored as 10.
        currentPageNumber.intValue =
            if (currentVisiblePageNumber > totalPagerNumber) totalPagerNumber
            else currentVisiblePageNumber

        // The capped value is sent, not the raw index, and it goes only to the Firebase
        // destination.
        logAnalyticsEvent(
            "leaflet_seen_page_count",
            bundleOf(
                "leaflet_name" to title,
                "page_count" to currentPageNumber.intValue,
            ),
            listOf(AnalyticsDestination.FIREBASE),
        )
    }
}
