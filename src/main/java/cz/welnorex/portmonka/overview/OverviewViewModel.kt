/*
 * Loads the overview's three lists in one `load` call and turns row clicks into events for the
 * screen. `load` takes a single snapshot of the user's cards and keeps at most four as top cards.
 * From the same snapshot it offers at most three programmes the user has no card in, then wraps at
 * most four promotions. The adapters call the click methods, and the overview's observers read
 * both the lists and the events. `load` assigns through `value`, so it must resume on the main
 * thread.
 */
package cz.welnorex.portmonka.overview

import androidx.lifecycle.MutableLiveData
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.promos.model.PromotionItem
import kotlinx.coroutines.flow.first

/**
 * The older overview screen's view model (OverviewFragment), written from what the screen calls:
 * the user's top cards, the country's first promotions and the programmes the user is no member
 * of yet, and the three items' open events.
 */
class OverviewViewModel(
    private val cardRepository: CardDao,
    private val promotionRepository: PromotionRepository,
) : BaseVM() {

    val topCards = MutableLiveData<List<LoyaltyCardProgramPair>>()
    val promos = MutableLiveData<List<PromotionItem>>()
    val becomeAMemberCards = MutableLiveData<List<LoyaltyProgramEntity>>()

    val openCardEvent = SingleLiveEvent<LoyaltyCardProgramPair>()
    val openPromoEvent = SingleLiveEvent<PromotionItem>()
    val openBecomeAMemberEvent = SingleLiveEvent<LoyaltyProgramEntity>()

    suspend fun load() {
        // `first()` reads only the current card list, so later card changes reach `topCards` only
        // when `load` runs again.
        val cards = cardRepository.observeAllCards().first()
        topCards.value = cards.take(TOP_CARDS_MAX_COUNT)
        // Cards without a programme id are dropped and never hide a programme. For example, cards
        // in programmes 5 and 7 give {5, 7}, so programmes 5, 7, 9, 11 and 12 become the offer 9,
        // 11, 12.
        val memberOf = cards.mapNotNull { it.loyaltyCard.loyaltyProgramId }.toSet()
        // A null programme list counts as empty. Filtering before `take` gives up to three
        // non-member programmes rather than only the non-members among the first three.
        becomeAMemberCards.value = cardRepository.loadLoyaltyPrograms().orEmpty().map { it.loyaltyProgram }
            .filter { it.id !in memberOf }.take(BECOME_A_MEMBER_MAX_COUNT)
        promos.value = promotionRepository.getPromotions().promotions.take(TOP_PROMO_MAX_COUNT).map { PromotionItem(it) }
    }

    fun onCardClicked(card: LoyaltyCardProgramPair) {
        openCardEvent.value = card
    }

    fun onPromoClicked(promo: PromotionItem) {
        openPromoEvent.value = promo
    }

    fun onBecomeAMemberClicked(program: LoyaltyProgramEntity) {
        openBecomeAMemberEvent.value = program
    }

    /**
     * Upper bounds only; shorter lists pass through whole, and an empty list hides its section.
     */
    private companion object {
        const val TOP_CARDS_MAX_COUNT = 4
        const val TOP_PROMO_MAX_COUNT = 4
        const val BECOME_A_MEMBER_MAX_COUNT = 3
    }
}
