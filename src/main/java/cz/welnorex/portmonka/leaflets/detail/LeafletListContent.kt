package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import app.analytics.AnalyticsDestination
import app.navigation.SharedLambda

/**
 * Adds a header with the title and validity dates, then one item per leaflet page.
 */
class LeafletListContent(private val items: List<LeafletPage>,private val title: String,private val validFrom: y8.r,private val validTill: y8.r,private val content: (String, Bundle?, List<AnalyticsDestination>) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke (
        scope: LazyListScope,
    ) {
        // Header first, then one item per leaflet page
        scope.item { LeafletPagesItem(title, validFrom, validTill, content)(this) }
        val dispatchLambda = SharedLambda(8)
        val nullContentType = NullItemKey
        val leafletListContentItem = ZoomableItemContent(items)
        // The header is its own item, so index 0 here is the first page and not the header.
        scope.items(
            items.size,
            key = ItemKeyLookup(dispatchLambda, items),
            contentType = ItemContentTypeLookup(nullContentType, items),
            itemContent = { index -> leafletListContentItem(this, index) }
        )
    }
}
