/*
 * Keeps the search screen state by joining stored cards, the typed query and a pending navigation
 * into one published snapshot. updateSearchQuery and redirectToCardDetail feed the private flows,
 * and every emission from any of them rebuilds the whole state. A navigation stays in the state
 * until clearNavigateTo resets it.
 */
package cz.welnorex.portmonka.cards.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.analytics.NavAction
import app.barcode.util.removeDiacritics

class SearchCardsVM(
    private val cardRepository: CardDao,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SearchCardsUiState())
    val uiState: StateFlow<SearchCardsUiState> = _uiState

    private val searchQuery = MutableStateFlow("")

    private val navigateToFlow = MutableStateFlow<NavAction?>(null)

    init {
        viewModelScope.launch {
            combine(cardRepository.observeAllCards(), searchQuery, navigateToFlow) {
                cards, query, navigateTo ->
                val normalizedQuery = query.removeDiacritics()

                // An empty query keeps the full list. Otherwise "ab" matches a name like "XAbY"
                // because contains ignores case, and a null list stays null.
                val filteredCards = if (query.isNotEmpty()) {
                    // Case-insensitive match of the normalized card name against the normalized query
                    cards?.filter {
                        it.loyaltyCard.name.removeDiacritics().contains(normalizedQuery, true)
                    }
                } else {
                    cards
                }

                SearchCardsUiState(
                    cards = filteredCards,
                    searchQuery = query,
                    navigateTo = navigateTo
                )
            }.collect { state ->
                while (true) {
                    val oldValue = _uiState.value
                    val newValue = state
                    if (_uiState.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
            }
        }
    }

    fun redirectToCardDetail(card: LoyaltyCardProgramPair) {
        viewModelScope.launch { redirectToCardDetail(cardRepository, navigateToFlow, card) }
    }

    fun updateSearchQuery(text: String) {
        searchQuery.value = text
    }

    /**
     * Without this call, the last navigation is repeated in every later state.
     */
    fun clearNavigateTo() { navigateToFlow.value = null }
}
