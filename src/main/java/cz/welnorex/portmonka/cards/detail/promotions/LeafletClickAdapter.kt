/*
 * Acts as a leaflet click callback by forwarding each click unchanged to the view model's
 * onLeafletClicked.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import app.leaflet.LeafletClickData

class LeafletClickAdapter(
    private val viewModel: CardPromotionsVM,
) : (LeafletClickData) -> Unit {
    override fun invoke(click: LeafletClickData) {
        viewModel.onLeafletClicked(click)
    }
}
