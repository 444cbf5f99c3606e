/*
 * Screen state; isLoading defaults to true so the spinner shows until the view model publishes its
 * first combined state.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import app.leaflet.LeafletItem
import app.analytics.NavAction
import cz.welnorex.portmonka.promos.model.PromotionItem

data class CardPromotionsUiState(
    val leaflets: List<LeafletItem>? = emptyList(),
    val promotions: List<PromotionItem>? = emptyList(),
    val navigateTo: NavAction? = null,
    val isLoading: Boolean = true
    )
