package cz.welnorex.portmonka.cards.main

import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair

/**
 * Forwards a card delete request to the view model
 *
 * @param viewModel [MainCardsViewModel] object that handles the delete request
 */
class CardDeleteHandler(val viewModel: MainCardsViewModel) : (LoyaltyCardProgramPair) -> Unit {
    /**
     * Removes nothing itself; the view model decides what follows the request.
     */
    override fun invoke(selectedCard: LoyaltyCardProgramPair) {
        viewModel.onCardDeleteRequested(selectedCard)
    }
}
