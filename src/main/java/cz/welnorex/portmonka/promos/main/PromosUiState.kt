/*
 * Immutable promos screen state: loading and refresh flags, promos, segments, and a navigation
 * target.
 */
package cz.welnorex.portmonka.promos.main

import cz.welnorex.portmonka.base.PromoSegmentFilter
import app.analytics.NavAction
import cz.welnorex.portmonka.promos.model.PromotionItem

/**
 * Every field has a default, so PromosUiState() means not loading, empty, no navigation.
 */
data class PromosUiState(
    val loadingVisible: Boolean = false,
    val promos: List<PromotionItem> = emptyList(),
    val segments: List<PromoSegmentFilter> = emptyList(),
    val navigateTo: NavAction? = null,
    val isRefreshing: Boolean = false,
)
