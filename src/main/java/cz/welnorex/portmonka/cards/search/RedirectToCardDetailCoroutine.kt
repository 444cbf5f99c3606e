/*
 * Marks a card as used, then requests navigation to its detail pager with the card's name and id.
 * The request is published only after markCardUsed returns, so if that update throws, nothing
 * navigates.
 */
package cz.welnorex.portmonka.cards.search

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.CardPagerFragmentArgs
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import kotlinx.coroutines.flow.MutableStateFlow
import app.analytics.NavAction

suspend fun redirectToCardDetail(
    cardDao: CardDao,
    navigateToFlow: MutableStateFlow<NavAction?>,
    card: LoyaltyCardProgramPair,
) {
    cardDao.markCardUsed(card.loyaltyCard.id)
    navigateToFlow.value =
        NavAction.Action(
            resId = R.id.action_searchCardsFragment_to_cardPagerFragment,
            navArgs = CardPagerFragmentArgs(card.loyaltyCard.name, card.loyaltyCard.id).toBundle(),
        )
}
