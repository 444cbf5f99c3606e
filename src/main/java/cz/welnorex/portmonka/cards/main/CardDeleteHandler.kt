package cz.welnorex.portmonka.cards.main

import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair

/**
 * Forwards a card delete request to the view model
 *
 * @param viewModel [MainCardsVM] object that handles the delete request
 */
class CardDeleteHandler(val viewModel: MainCardsVM) : (LoyaltyCardProgramPair) -> Unit {
    /**
     * Removes nothing itself; the view model decides what follows the request.
     */
    override fun invoke(selectedCard: LoyaltyCardProgramPair) {
        viewModel.onDeleteCardClicked(selectedCard)
    }
}
