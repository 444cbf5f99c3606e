/*
 * Builds the lazy list of the leaflet detail screen: a header item with the title and validity
 * dates, then one zoomable item per page. Pages are keyed by page id, so each item keeps its own
 * state when pages are added or reordered.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import app.analytics.AnalyticsDestination
import org.threeten.bp.ZonedDateTime

class LeafletListContent(private val items: List<LeafletPage>,private val title: String,private val validFrom: ZonedDateTime,private val validTill: ZonedDateTime,private val content: (String, Bundle?, List<AnalyticsDestination>) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke (
        scope: LazyListScope,
    ) {
        // Header first, then one item per leaflet page
        scope.item { LeafletPagesItem(title, validFrom, validTill, content)(this) }
        // Pages are keyed by their id.
        val pageKey = { page: Any -> (page as LeafletPage).pageId }
        val nullContentType = NullItemKey
        val leafletListContentItem = ZoomableItemContent(items)
        scope.items(
            items.size,
            key = ItemKeyLookup(pageKey, items),
            contentType = ItemContentTypeLookup(nullContentType, items),
            itemContent = { index -> leafletListContentItem(this, index) }
        )
    }
}
