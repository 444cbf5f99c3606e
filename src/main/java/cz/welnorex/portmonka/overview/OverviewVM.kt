/*
 * Backs the overview screen by filling three observable lists (top cards, promotions, loyalty
 * programs to join) from data the callers pass in, and by toggling one visibility flag per
 * section. Each fill method clears and refills its list only when the new data is non-empty, so an
 * empty input hides the section but keeps the old items. Card, promotion and storage callbacks
 * become analytics logs, navigation actions or one-shot events. The legacy login flow hides the
 * storage view, logs in, then refreshes general data and user cards in that order.
 */
package cz.welnorex.portmonka.overview

import a4.ListHelper
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.promo.PromotionsLoader
import a9.PromotionsResult
import android.util.Log
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.cards.main.model.CardAdapterItemType
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.navigation.PromoPagerParams
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import mb.PromoListener
import oa.CardClickCoroutine
import oa.StorageUpdateCoroutine
import ob.PromotionItem
import progress.ProgressAware
import progress.ProgressState
import p.ProgressStateHolder
import p8.Card
import p8.CardItem
import pb.PromoPagerParamsBundler
import pb.PromoPagerPromoLaunchType
import app.analytics.EventEmitter
import app.analytics4.AnalyticsEvents as Analytics
import u8.CardEntity
import u8.CardRepository
import cz.welnorex.portmonka.data.general.GeneralRepository
import y7.CardListener
import ca.DetailArgs

class OverviewVM(
    private val cardRepository: CardRepository,
    private val generalRepository: GeneralRepository,
    private val promotionRepository: PromotionRepository,
    private val userRepository: UserRepository
) : BaseVM(), CardListener, PromoListener, ProgressAware {
    companion object {
        private const val TOP_CARDS_MAX_COUNT = 4
        private const val TOP_PROMO_MAX_COUNT = 4
    }

    /**
     * Starts from a fresh ProgressStateHolder, so observers get a value before any work reports
     * progress.
     */
    override val progressState =
        MutableLiveData<ProgressState>(ProgressStateHolder())

    val topCardAdapterItems = ObservableArrayList<Card>()
    val promotionAdapterItems = ObservableArrayList<PromotionItem>()
    val membershipAdapterItems = ObservableArrayList<CardItem>()

    val topCardsSectionVisible = MutableLiveData(false)
    val promosSectionVisible = MutableLiveData(false)
    val becomeAMemberSectionVisible = MutableLiveData(false)


    val storageVisible = MutableLiveData(false)

    val showCardsEvent = SingleLiveEvent<Any>()
    val showLegacyLoginSuccessEvent = SingleLiveEvent<Any>()
    val showLegacyLoginFailedEvent = SingleLiveEvent<Any>()
    val showPullAnonymousDataEvent = SingleLiveEvent<Any>()
    val pullAnonymousDataSuccess = SingleLiveEvent<Any>()
    val pullAnonymousDataFailed = SingleLiveEvent<Any>()

    val showPromosEvent = SingleLiveEvent<Any>()

    val goToPasses = SingleLiveEvent<Any>()

    fun launchStorageUpdate(isLegacy: Boolean) {
        viewModelScope.launch(block = StorageUpdateCoroutine(this, isLegacy, null))
    }

    /**
     * Keeps at most three programs, a fixed limit separate from the companion constants. It sets
     * the flag with value, so call it on the main thread.
     */
    fun applyLoyaltyPrograms(data: List<LoyaltyProgramEntity>) {
        val items = data.map {
            return@map Card(it, null)
        }.take(3)
        if (items.isNotEmpty()) {
            membershipAdapterItems.clear()
            membershipAdapterItems.addAll(items)
            becomeAMemberSectionVisible.value = true
        } else {
            becomeAMemberSectionVisible.value = false
        }
    }

    /**
     * A null list changes nothing, not even the flag. The flag is set with postValue, so any
     * thread may call this, though the list itself is changed directly.
     */
    fun applyTopCards(data: List<CardEntity>?) {
        if (data != null) {
            // Passes TOP_CARDS_MAX_COUNT (4) as the limit, so six entities give at most four
            // cards.
            val localItems = ListHelper.takeFirst(data, TOP_CARDS_MAX_COUNT)
            if (localItems.isNotEmpty()) {
                topCardAdapterItems.clear()
                topCardAdapterItems.addAll(localItems.map {
                    return@map Card(it)
                })
                topCardsSectionVisible.postValue(true)
            } else {
                topCardsSectionVisible.postValue(false)
            }
        }
    }

    /**
     * PromotionsLoader is used as the block of withContext, so loading runs on the IO dispatcher
     * and the result comes back on the caller's dispatcher. Because the flag is then set with
     * value, the caller must be on the main thread. A null result leaves the list and flag as they
     * are.
     */
    suspend fun loadPromotions(promosResult: PromotionsResult?) {
        if (promosResult != null) {
            val data = withContext(
                    Dispatchers.IO,
                    PromotionsLoader(
                            promosResult,
                            false
                    )
            )

            if (data.isNotEmpty()) {
                promotionAdapterItems.clear()
                promotionAdapterItems.addAll(data.map { PromotionItem(it) })
            }
            promosSectionVisible.value = data.isNotEmpty()
        }
    }

    /**
     * Emits showCardsEvent only after fetchCards returns, and only for a logged-in user.
     */
    suspend fun refreshUserCards() {
        if (userRepository.isLoggedIn()) {
            userRepository.fetchCards()
            EventEmitter.emit(showCardsEvent)
        }
    }

    override fun onTopCardClicked(card: Card) {
        super.onTopCardClicked(card)
        logEvent("cards_open_top", Analytics.cardParams(card.name))
    }

    /**
     * Loyalty cards are handled by CardClickCoroutine. Any other type is logged and opens the
     * membership web screen with the card id as its argument.
     */
    override fun onCardClicked(card: Card) {
        if (card.type == CardAdapterItemType.LOYALTY_CARD) {
            viewModelScope.launch(block = CardClickCoroutine(this, card, null))
        } else {
            logEvent("overview_loyalty_program", bundleOf("name" to card.name))

            navigate(
                action = NavAction(
                    args = DetailArgs(card.id).toBundle(),
                    actionResId = R.id.action_overview_to_membershipWebFragment
                )
            )
        }
    }

    fun emitGoToPasses() {
        EventEmitter.emit(goToPasses)
    }

    /**
     * Returns false whatever the parent call does.
     */
    override fun onCardLongClicked(card: Card): Boolean {
        super.onCardLongClicked(card)
        return false
    }

    fun emitShowCards() {
        EventEmitter.emit(showCardsEvent)
    }

    fun emitShowPromos() {
        EventEmitter.emit(showPromosEvent)
    }

    /**
     * Storage is hidden before the login coroutine starts.
     */
    fun tryToLegacyLogin() {
        onStorageHidden()
        viewModelScope.launch {
            val logged = userRepository.loginLegacy(loginIdentifier())
            Log.d("LEGACY", "logged = ${logged}")
            if (logged) {
                EventEmitter.emit(showLegacyLoginSuccessEvent)
                // On success the general data is refreshed before the cards, and refreshUserCards
                // then emits showCardsEvent a second time only if the repository reports a
                // logged-in user.
                generalRepository.refresh()
                refreshUserCards()
            } else {
                EventEmitter.emit(showLegacyLoginFailedEvent)
            }
        }
    }

    override fun onStorageShown() {
        super.onStorageShown()
        storageVisible.postValue(true)
    }

    /**
     * Logging, marking as read and navigation run in one coroutine, so navigation waits until
     * markPromotionRead returns.
     */
    override fun onPromotionClicked(promotion: PromotionItem) {
        viewModelScope.launch {
            logEvent("overview_coupon_detail", Analytics.couponDetailParams(promotion.code))

            // Mark promotion as read
            promotionRepository.markPromotionRead(promotion.id)
            // Updates the shown item as seen without waiting for the list to be reloaded.
            promotion.markSeen(true)

            navigate(
                action = NavAction(
                    args = PromoPagerParamsBundler(
                        PromoPagerParams(
                            preSelectedPromoCode = promotion.code,
                            launchType = PromoPagerPromoLaunchType(promotionId = promotion.id)
                        )
                    ).toBundle(),
                    actionResId = R.id.action_overview_to_promoPagerFragment
                )
            )
        }
    }

    override fun runWithRequestCode(requestCode: Int, block: () -> Unit) {
        super.runWithRequestCode(requestCode, block)
    }

    /**
     * Uses postValue, so this may run off the main thread, as it does when tryToLegacyLogin calls
     * it.
     */
    override fun onStorageHidden(requestCode: Int?) {
        super.onStorageHidden(requestCode)
        storageVisible.postValue(false)
    }

}
