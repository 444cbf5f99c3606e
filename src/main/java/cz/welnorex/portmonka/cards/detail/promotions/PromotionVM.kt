/*
 * Turns taps on leaflet and promotion items into analytics events and one-shot detail events,
 * which observers read through the public getters. A leaflet tap is handled at once and needs
 * campaignId to be set first. A promotion tap runs in viewModelScope, where it looks up the user's
 * subscription and marks the item seen before emitting. The observable lists, visibility flags and
 * progress holders keep separate state for the leaflet and promotion sections.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import cz.welnorex.portmonka.data.promo.PromotionRepository
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import e8.LeafletDetail
import e8.PromotionDetail
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.launch
import mb.PromoListener
import cz.welnorex.portmonka.promos.model.PromotionItem
import progress.ProgressAware
import q9.LeafletListener
import app.leaflet.LeafletItem
import app.analytics4.AnalyticsEvents as Analytics
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository

class PromotionVM(
    private val promosRepository: PromotionRepository,
    private val leafletsRepository: LeafletsRepository
) : BaseVM(), PromoListener, LeafletListener {

    val leafletAdapterItems = ObservableArrayList<Any>()
    val promotionAdapterItems = ObservableArrayList<PromotionItem>()
    val leafletSectionVisible = MutableLiveData(false)
    val promoSectionVisible = MutableLiveData(false)
    val leafletProgress: ProgressAware = LeafletProgress()
    val promoProgress: ProgressAware = PromoProgress()

    /**
     * While this is null, leaflet taps are dropped: nothing is tracked and no detail event is
     * emitted.
     */
    var campaignId: Long? = null

    private val goToPromotionDetailEvent = SingleLiveEvent<PromotionDetail>()
    val promotionDetailEvent: SingleLiveEvent<PromotionDetail>
        get() = goToPromotionDetailEvent

    private val goToLeafletDetailEvent = SingleLiveEvent<LeafletDetail>()
    val leafletDetailEvent: SingleLiveEvent<LeafletDetail>
        get() = goToLeafletDetailEvent

    override fun onLeafletClicked(leaflet: LeafletItem) {
        campaignId?.let { campId ->
            leaflet.title?.let {
                // A null title only skips tracking; the detail event is still emitted.
                trackEvent("cards_leaflet_opened", Analytics.nameBundle(it))
            }
            goToLeafletDetailEvent.value = LeafletDetail(campId, leaflet.leafletId)
        }
    }

    override fun onPromotionClicked(promotion: PromotionItem) {
        // Tracking runs before the subscription lookup. If the lookup throws, the item is not
        // marked seen and no detail event is emitted.
        viewModelScope.launch {
            trackEvent("cards_promotion_opened", Analytics.nameBundle(promotion.name))

            // Any non-null record from getUserPromotion counts as subscribed, and it is read
            // before markPromotionSeen runs.
            val isSubscribed = promosRepository.getUserPromotion(promotion.id) != null
            promosRepository.markPromotionSeen(promotion.id)

            // viewModelScope uses the main dispatcher by default, so the event value is set
            // directly rather than posted.
            goToPromotionDetailEvent.value = PromotionDetail(promotion.name, promotion.id, isSubscribed)
        }
    }
}
