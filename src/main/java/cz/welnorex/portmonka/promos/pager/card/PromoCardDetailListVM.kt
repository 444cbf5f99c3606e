/*
 * Lists the cards that belong to one promotion. loadPromotion stores the id and fetches its cards,
 * and every cardsChanged event fetches them again for the current id. Each result replaces the
 * contents of displayedCards. When there are no cards, the promotion's loyalty program id is
 * emitted so the view can offer to add a card. Clicking a card emits it as a detail request.
 */
package cz.welnorex.portmonka.promos.pager.card

import cz.welnorex.portmonka.data.promo.PromotionRepository
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import observable.Observable
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cards.Card
import cards.CardItem
import carddata.CardData
import carddata.CardRepository
import cardactions.CardActions
import event.EventRepository

class PromoCardDetailListVM(
    private val cardRepository: CardRepository,
    private val eventRepository: EventRepository,
    private val promotionRepository: PromotionRepository
) : BaseVM(), ProgressAware, CardActions {

    init {
        // Reload the cards whenever the card data change
        viewModelScope.launch {
            // Reloads use the current promotionId, which is -1 until loadPromotion is called.
            eventRepository.cardsChanged.collect { loadPromotionCards() }
        }
    }

    val displayedCards = ObservableArrayList<CardItem>()

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    override val changingOrderActive = Observable(false)

    var promotionId: Long = -1L
        private set
    val showAddCardEvent = SingleLiveEvent<Long>()
    val showCardDetailEvent = SingleLiveEvent<Card>()
    val popAddCardFragmentEvent = SingleLiveEvent<Any?>()

    fun loadPromotion(promotionId: Long) {
        this.promotionId = promotionId
        loadPromotionCards()
    }

    private fun loadPromotionCards() {
        viewModelScope.launch {
            onCardsLoaded(cardRepository.getPromotionCards(promotionId))
        }
    }

    private fun onCardsLoaded(cards: List<CardData>) {
        // On an empty result displayedCards is cleared; with no loyalty program nothing more
        // happens.
        if (cards.isEmpty()) {
            displayedCards.clear()
            // No card yet, offer adding one for the promotion's loyalty program
            viewModelScope.launch {
                promotionRepository.getLoyaltyProgram(promotionId)?.let { showAddCardEvent.value = it.id }
            }
        } else {
            // Clearing before adding replaces the whole list; for example, two loaded cards become
            // exactly two Card items even if five were shown before.
            val items = cards.map { Card(it) }
            displayedCards.clear()
            displayedCards.addAll(items)
        }
    }

    /**
     * A plain click behaves the same as an explicit detail request.
     */
    override fun onCardClicked(card: Card) {
        onCardDetailRequested(card)
    }

    override fun onCardDetailRequested(card: Card) {
        showCardDetailEvent.value = card
    }

    /**
     * Long clicks are reported as not handled.
     */
    override fun onCardLongClicked(card: Card): Boolean = false
}
