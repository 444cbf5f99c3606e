/*
 * Hands each card photo result unchanged to the view model, and because it is a function type it
 * fits wherever a result callback is expected.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult

class CardPhotoResultHandler(
    private val viewModel: CardPagerViewModel
) : (CardPhotoResult) -> Unit {

    override fun invoke(photoResult: CardPhotoResult) {
        viewModel.onCardPhotoResult(photoResult)
    }
}
