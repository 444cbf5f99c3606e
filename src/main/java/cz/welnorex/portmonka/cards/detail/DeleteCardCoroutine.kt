/*
 * Deletes a card as an extension of the pager view model, using its loading flag and pop-back
 * flow.
 */
package cz.welnorex.portmonka.cards.detail

import app.analytics.NavAction
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardItem

// Deletes the card; on success logs the event and navigates back.
suspend fun CardPagerViewModel.deleteCardCoroutine(loyaltyCardProgramPair: CardItem) {
    _loadingValue.value = true
    val success = cardRepository.deleteCard(loyaltyCardProgramPair.loyaltyCard.id).isSuccess()
    if (success) {
        // The program id is passed as null when the card has no program.
        logCardAction(
            "cards_delete",
            loyaltyCardProgramPair.loyaltyProgram?.loyaltyProgram?.id
        )
        _popBackFlow.value = NavAction.Pop
    }

    // This runs after both success and failure, so the loader is hidden either way.
    _loadingValue.value = false
}
