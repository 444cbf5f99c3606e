package cz.welnorex.portmonka.cards.main

import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Process the card click event: log the opening and trigger redirection to the detail
 *
 * @param viewModel [MainCardsVM] object to perform the coroutines on
 */
class CardClickHandler(private val viewModel: MainCardsVM) : (LoyaltyCardProgramPair) -> Unit {

    override fun invoke(selectedCard: LoyaltyCardProgramPair) {
        // Null when the card has no program.
        val programId = selectedCard.loyaltyProgram?.loyaltyProgram?.id

        // Logging runs in its own coroutine on Dispatchers.Default, so it does not hold up the
        // redirect below; the two have no fixed order.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            LogCardActionCoroutine(
                programId,
                viewModel = viewModel,
                "cards_open_main"
            ).run()
        }

        viewModel.viewModelScope.launch {
            RedirectToCardDetailCoroutine(viewModel, selectedCard).run()
        }
    }
}
