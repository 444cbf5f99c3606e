/*
 * Draws one row of a lazy region list: the region at the given index, a click handler built from
 * that region, and a trailing divider.
 */
package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider

class RegionItemContent(private val items: List<LeafletCampaignRegion>,private val onRegionClick: Function1<Long, Unit>,private val regions: List<LeafletCampaignRegion>) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        val region = items[index]
        // Remembered on the callback and the region, so recomposition reuses the same handler
        // until either one changes.
        val onClick = remember(onRegionClick, region) { RegionClickHandler(onRegionClick, region) }
        Region(region, onClick, null)
        // Divider between regions, none after the last one
        if (index < regions.size - 1) {
            PortmonkaHorizontalDivider(null)
        }
    }
}
