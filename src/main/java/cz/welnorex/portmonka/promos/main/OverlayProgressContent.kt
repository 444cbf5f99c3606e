/*
 * Renders the promotions screen body as a pull-to-refresh list, with a segment filter row on top
 * and then one card per promotion. The caller passes in the data and every callback through the
 * constructor, and the content is drawn by invoking the instance inside a BoxScope, so the class
 * holds no state of its own.
 */
package cz.welnorex.portmonka.promos.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.base.PromoSegmentFilter
import cz.welnorex.portmonka.promos.model.PromotionItem
import theme.Dimensions

internal class OverlayProgressContent(
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val segments: List<PromoSegmentFilter>,
    private val onSegmentClicked: (PromoSegmentFilter) -> Unit,
    private val promos: List<PromotionItem>,
    private val onPromoClicked: (PromotionItem) -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun BoxScope.invoke() {
        // The indicator follows isRefreshing alone, so onRefresh has to lead to a new instance
        // with it set back to false, or the spinner stays visible.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh
        ) {
            LazyColumn(
                modifier = Modifier.padding(bottom = Dimensions.small150),
                verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
            ) {
                // The segments sit in the first list item, so they scroll away with the cards
                // rather than staying pinned.
                item {
                    PromoSegments(
                        segments = segments,
                        onClick = onSegmentClicked
                    )
                }

                // Keying by id lets Compose keep each card's state when the list changes order or
                // reloads, so ids must be unique because LazyColumn throws on duplicate keys.
                items(items = promos, key = PromotionItem::id) {
                    PromoCard(
                        promotion = it,
                        onClick = onPromoClicked,
                        modifier = Modifier.padding(horizontal = Dimensions.small150)
                    )
                }
            }
        }
    }
}
