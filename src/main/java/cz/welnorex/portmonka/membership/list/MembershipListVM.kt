/*
 * Builds the membership list from CardRepository as a titled list of available and registered
 * programs. loadPrograms stores the two section titles, then launches one coroutine that reads
 * both lists and builds the list, and another that refreshes programs. The result goes to
 * displayedCards and items on the main thread, and after that the ready event is posted and
 * progress is hidden. A card click is tracked and then navigates to the web detail with the card's
 * id.
 */
package cz.welnorex.portmonka.membership.list

import app.analytics4.AnalyticsEvents as Analytics
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cards.Card
import cards.CardItem
import cards.TitleItem
import cz.welnorex.portmonka.core.BaseVM
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.membership.web.MembershipWebArgs as DetailArgs
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.CardListener
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import repository.CardRepository

class MembershipListVM(
    private val cardRepository: CardRepository
) : BaseVM(),
    ProgressAware,
    CardListener {

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    /**
     * populateCards reads both titles, so loadPrograms sets them before launching the read.
     */
    private lateinit var availableProgramsTitle: TitleItem
    private lateinit var registeredProgramsText: TitleItem
    val membershipListReadyEvent = SingleLiveEvent<Any>()

    val displayedCards = ObservableArrayList<CardItem>()

    /** The list as last loaded, and a load that failed (what the membership list screen observes). */
    val items = MutableLiveData<List<CardItem>>()
    val error = SingleLiveEvent<Throwable>()

    /**
     * Only forwards to loadPrograms, so it also starts loading.
     */
    fun setTitles(availableProgramsText: String, registeredProgramsText: String) = loadPrograms(availableProgramsText, registeredProgramsText)


    fun loadPrograms(availableProgramsText: String, registeredProgramsText: String) {
        this.registeredProgramsText = TitleItem(registeredProgramsText)
        this.availableProgramsTitle = TitleItem(availableProgramsText)
        // The handler posts any exception from the reads or from populateCards to error.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> error.postValue(e) }) {
            populateCards(cardRepository.getAvailablePrograms(), cardRepository.getRegisteredPrograms())
        }
        // Runs independently of the read above, with no ordering between the two.
        viewModelScope.launch {
            cardRepository.refreshPrograms()
        }
    }

    /**
     * For example, available [a, b] and registered [] gives [available title, a, b]. An empty
     * section gets no title, so two empty lists give an empty list.
     */
    private suspend fun populateCards(availableCards: List<CardItem>, registeredCards: List<CardItem>) {
        val newCards = mutableListOf<CardItem>()

        if (availableCards.isNotEmpty()) {
            newCards.add(availableProgramsTitle)
            newCards.addAll(availableCards)
        }

        if (registeredCards.isNotEmpty()) {
            newCards.add(registeredProgramsText)
            newCards.addAll(registeredCards)
        }

        // items.value must be set on the main thread, and this also keeps the observable list
        // change there.
        withContext(context = Dispatchers.Main) {
            displayedCards.clear()
            displayedCards.addAll(newCards)
            items.value = newCards
        }

        // Posted only after both lists hold the new cards.
        membershipListReadyEvent.postValue(Any())
        hideProgress()
    }

    fun openCardDetail(cardId: Long, title: String) {
        trackEvent("membership_open_detail", Analytics.titleBundle(title))
        navigate(NavAction.Action(R.id.action_membershipListFragment_to_membershipWebFragment, DetailArgs(cardId).toBundle()))
    }

    override fun onCardClick(card: Card) {
        openCardDetail(
            cardId = card.id,
            title = card.title
        )
    }
}
