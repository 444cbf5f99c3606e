/*
 * Builds the cards screen state by combining eleven flows from the view model and its repositories
 * into one CardsUiState, with the cards sorted by the user's sort type, and pushes each new state
 * into the view model's state flow. loadData suspends while it collects, so it keeps running until
 * its coroutine is cancelled.
 */
package cz.welnorex.portmonka.cards.main

import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.net.model.banner.CardBanner
import cz.welnorex.portmonka.net.model.banner.CardBannerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.analytics.NavAction

internal object LoadDataCoroutine {

  suspend fun loadData(vm: MainCardsVM) {
    // The order of this array is fixed: the combine block reads each value by its index, so adding
    // or moving a flow means changing the casts below.
    val flows: Array<Flow<Any?>> = arrayOf(
      vm.cardRepository.observeAllCards(),
      vm.userRepository.observeCurrentUser().filterNotNull().map { it.cardSortType }.distinctUntilChanged(),
      vm.loadingVisibleFlow,
      vm.navigateToFlow,
      vm.showCardDeleteConfirmation,
      vm.cardDeletedSuccess,
      vm.cardDeletedFail,
      flow {
        emit(vm.cardRepository.getCardBannerInfo(CardBannerType.TOP_BOX.type, null))
      }.onStart {
        // No banner at first, so the combined state does not wait for the banner request
        emit(null)
      },
      vm.toggleTextVisibility,
      vm.contactSupport,
      vm.refreshFlow,
    )

    // combine emits only after every flow has emitted once, so no state appears until the current
    // user has emitted a sort type.
    combine(*flows) { values ->
      val sortType = values[1] as SortType
      @Suppress("UNCHECKED_CAST")
      val cards = values[0] as List<LoyaltyCardProgramPair>? ?: emptyList()

      val loyaltyProgramPairComparator: Comparator<LoyaltyCardProgramPair> = when (sortType) {
        SortType.ALPHABETICALLY -> compareBy { it.loyaltyCard.name }
        // Cards used more often come first.
        SortType.MOST_USED -> compareByDescending { it.loyaltyCard.usedCount }
      }

      CardsUiState(
        cards = cards.sortedWith(loyaltyProgramPairComparator),
        sortType = sortType,
        loadingVisible = values[2] as Boolean,
        navigateTo = values[3] as NavAction?,
        cardDeletionRequestedId = values[4] as Long?,
        cardDeletedSuccess = values[5] as Boolean,
        cardDeletedFail = values[6] as Boolean,
        cardBanner = values[7] as CardBanner?,
        adjustBannerTextVisibility = values[8] as Boolean,
        contactSupport = values[9] as Long?,
        isRefreshing = values[10] as Boolean,
      )
    }.collect { newState ->
      vm._uiState.update { newState }
    }
  }
}
