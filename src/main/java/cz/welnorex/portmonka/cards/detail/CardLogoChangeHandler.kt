/*
 * Forwards a card side to the view model's request to edit that side's logo photo.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.info.Side

class CardLogoChangeHandler(
    private val viewModel: CardPagerViewModel
) : (Side) -> Unit {

    override fun invoke(side: Side) {
        viewModel.requestEditCardLogoPhoto(side)
    }
}
