/*
 * Sealed row types for a promotions list, where each row is a promotion, a leaflet, or the single
 * header.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import app.leaflet.LeafletItem
import cz.welnorex.portmonka.promos.model.PromotionItem

sealed class PromotionListItem {
    data class Promotion(val promotionItem: PromotionItem) : PromotionListItem()
    data class Leaflet(val leafletItem: LeafletItem) : PromotionListItem()
    data object Header : PromotionListItem()
}
