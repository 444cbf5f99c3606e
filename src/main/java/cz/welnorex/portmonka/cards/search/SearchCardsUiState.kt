/*
 * Search screen snapshot: filtered cards (null by default), current query and pending navigation
 * action.
 */
package cz.welnorex.portmonka.cards.search

import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import app.analytics.NavAction

data class SearchCardsUiState(
    val cards: List<LoyaltyCardProgramPair>? = null,
    val searchQuery: String = "",
    val navigateTo: NavAction? = null,
)
