/*
 * Keeps the empty-cards screen watching for a card and leaves the screen once the card list is
 * non-empty. Init collects repository events, each of which triggers checkIfCardHasBeenAdded, and
 * also launches ReloadCardsCoroutine. Each check syncs cards and then reads one snapshot of all
 * cards. CardListCollector acts on that snapshot: it shows a retry message on null, relaunches
 * ReloadCardsCoroutine on an empty list, and otherwise clears inProcess and fires
 * popBackStackEvent. The nested collector and action classes hold the VM and call back into it.
 */
package cz.welnorex.portmonka.cards.empty

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.data.user.UserRepository
import eventdata.EventItem
import eventdata.EventRepository
import app.analytics.SingleLiveEvent
import emptycards.ReloadCardsCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cz.welnorex.portmonka.data.card.CardDao as CardRepository

class EmptyCardsVM(private val cardRepository: CardRepository, private val eventRepository: EventRepository, private val userRepository: UserRepository) : BaseVM(), ProgressAware {

    private class CardAddedCollector(private val vm: EmptyCardsVM) :
        FlowCollector<EventItem> {
        /**
         * The event's content is ignored; any event starts a check.
         */
        override suspend fun emit(event: EventItem) {
            vm.checkIfCardHasBeenAdded()
        }

    }

    private class CardListCollector(private val vm: EmptyCardsVM) : FlowCollector<List<*>?> {
        override suspend fun emit(list: List<*>?) {
            when {
                // A null list means loading failed, and the retry repeats the whole sync and
                // check; progress is not hidden on this path.
                list == null -> vm.showMessage(
                    R.string.cards_list_loading_fail,
                    RetryCheckAction(vm)
                )
                list.isEmpty() -> {
                    vm.hideProgress()
                    // An empty list starts the reload coroutine again, so the screen keeps
                    // waiting.
                    vm.viewModelScope.launch(block = ReloadCardsCoroutine(vm))
                }
                else -> {
                    vm.hideProgress()
                    vm.inProcess.postValue(false)
                    // Only the signal matters, so null is posted as the payload.
                    vm.popBackStackEvent.postValue(null)
                }
            }
        }

    }

    private class RetryCheckAction (private val vm: EmptyCardsVM) : () -> Unit {
        override fun invoke() {
            vm.checkIfCardHasBeenAdded()
        }

    }

    /**
     * Starts true and is set to false only once a non-empty card list arrives.
     */
    private val inProcess = MutableLiveData( true )

    val popBackStackEvent = SingleLiveEvent<Any>()

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    init {
        viewModelScope.launch {
            // buffer(1) lets the event source run one event ahead while the collector handles the
            // previous one.
            eventRepository.getEvents().buffer(1).collect(CardAddedCollector(this@EmptyCardsVM))
        }
        viewModelScope.launch(block = ReloadCardsCoroutine(this@EmptyCardsVM))
    }

    fun checkIfCardHasBeenAdded() {

        // Each call starts a new coroutine. The sync finishes before the cards are collected, so
        // the list reflects it.
        viewModelScope.launch {
            cardRepository.syncCards()
            // take(1) ends the collection after the first list, so each check reads one snapshot
            // instead of staying subscribed.
            cardRepository.observeAllCards().take(1).collect(CardListCollector(this@EmptyCardsVM))
        }

    }

}
