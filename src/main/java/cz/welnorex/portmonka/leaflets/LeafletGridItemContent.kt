/*
 * Renders one grid cell. It takes the leaflet at index and builds a click callback that passes
 * that leaflet's id to onItemClick. It then draws LeafletItem from the seller's logo and colour
 * and the leaflet count.
 */
package cz.welnorex.portmonka.leaflets

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun LazyGridItemScope.LeafletGridItemContent(
    items: List<LeafletList>,
    onItemClick: (id: Long) -> Unit,
    index: Int
) {
    val leaflet = items[index]
    // The cache is keyed on both the callback and the leaflet, so it is rebuilt when either
    // changes and never reports a stale id.
    val onClick = remember(onItemClick, leaflet) {
        LeafletItemClickAction(onItemClick, leaflet)
    }
    with(leaflet) {
        LeafletItem(
            logo = seller.logo,
            color = seller.color,
            leafletCount = leafletCount,
            onClick = onClick
        )
    }
}
