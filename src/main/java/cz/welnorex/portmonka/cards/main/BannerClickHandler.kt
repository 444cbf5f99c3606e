/*
 * Forwards a clicked card banner to the view model's banner click handling as a one-argument
 * callback.
 */
package cz.welnorex.portmonka.cards.main

import cz.welnorex.portmonka.net.model.banner.CardBanner

class BannerClickHandler(private val viewModel: MainCardsVM) : (CardBanner) -> Unit {
    override fun invoke(banner: CardBanner) {
        viewModel.onBannerClicked(banner)
    }
}
