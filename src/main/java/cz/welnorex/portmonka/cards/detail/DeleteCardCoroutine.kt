package cz.welnorex.portmonka.cards.detail

import app.analytics.NavAction
import cz.welnorex.portmonka.data.card.CardItem

// Deletes the card; on success logs the event and navigates back.
suspend fun CardPagerVM.deleteCardCoroutine(loyaltyCardProgramPair: CardItem) {
    loadingValue.value = true
    val success = cardRepository.deleteCard(loyaltyCardProgramPair.loyaltyCard.id).isSuccess
    if (success) {
        logCardAction(
            "cards_delete",
            loyaltyCardProgramPair.loyaltyProgram?.loyaltyProgram?.id
        )
        popBackFlow.value = NavAction.Pop
    }

    // Loading is cleared on both outcomes. A failed delete leaves the screen open with no
    // navigation.
    loadingValue.value = false
}
