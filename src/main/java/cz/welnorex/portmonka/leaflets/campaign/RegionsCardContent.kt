/*
 * Fills a card's column with a full-size lazy list of campaign regions, handing the region list
 * and the click callback to the object that builds the list content.
 */
package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.DispatchLambda

class RegionsCardContent(private val regions: List<LeafletCampaignRegion>,private val onRegionClick: Function1<Long, Unit>) {
    @Composable
    operator fun invoke(
        item: ColumnScope,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            content = remember(regions, onRegionClick) { DispatchLambda(2, regions, onRegionClick) }
        )
    }
}
