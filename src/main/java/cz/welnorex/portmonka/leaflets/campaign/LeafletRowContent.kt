/*
 * Fills a lazy list with one row per leaflet, keyed by leafletId. Each row is drawn by
 * LeafletItemContent with the shared click callback and selected-region state.
 */
package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class LeafletRowContent(
    private val items: List<LeafletCampaignItem>,
    private val onRegionClick: (LeafletCampaignItem) -> Unit,
    private val selectedRegion: MutableState<Long?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Lazy-list keys must be unique, so leafletIds must not repeat.
        scope.items(
            count = items.size,
            key = { items[it].leafletId },
            contentType = { null },
            itemContent = LeafletItemContent(items, onRegionClick, selectedRegion),
        )
    }
}
