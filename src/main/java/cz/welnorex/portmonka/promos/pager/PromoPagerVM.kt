/*
 * Drives a promotion pager screen. initViewModel loads one promotion, checks whether it has stores
 * and a matching loyalty program, and emits the result as a PromoPagerState for the view to build
 * its pages from. The stored promoId and title are then reused by the navigation handlers, which
 * open store detail, store search or a result dialog by passing a NavAction to navigate. Progress
 * is shown while loading and reset to idle on both outcomes.
 */
package cz.welnorex.portmonka.promos.pager

import cz.welnorex.portmonka.data.promo.PromotionRepository
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.cards.base.pager.PagerWithStoreViewModel
import cz.welnorex.portmonka.cards.detail.store.search.FromPromotionDetail
import cz.welnorex.portmonka.dialog.ResultDialogFragmentParams
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.data.store.StoreRepository
import app.analytics.NavAction
import cz.welnorex.portmonka.data.card.CardDao
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import stores.StoreItem
import cz.welnorex.portmonka.cards.detail.store.StoreDetailArgs
import cz.welnorex.portmonka.cards.detail.store.search.SearchStoreArgs
import cz.welnorex.portmonka.dialog.ResultDialogFragmentArgs

class PromoPagerVM(
    private val promotionRepository: PromotionRepository,
    private val storeRepository: StoreRepository,
    private val cardRepository: CardDao
) : PagerWithStoreViewModel(), ProgressAware {

    /**
     * Set by initViewModel and read by the navigation handlers, so calling a handler earlier
     * throws on the uninitialized lateinit.
     */
    private lateinit var title: String
    val initFragmentsLiveEvent = SingleLiveEvent<PromoPagerState>()
    val pages get() = initFragmentsLiveEvent
    private var promoId: Long = 0
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    override fun onStoreSelected(store: StoreItem) {
        // A missing distance is passed as -1.
        val bundle = StoreDetailArgs(title, store.id, store.distance?.toFloat() ?: -1f).toBundle()
        navigate(NavAction(bundle, R.id.action_promoPagerFragment_to_storeDetailFragment))
    }

    /**
     * Each new location opens store search for the current promotion, passing the location along
     * with promoId.
     */
    override fun onLocationChanged(location: Location) {
        val origin = FromPromotionDetail(promoId, location)
        val bundle = SearchStoreArgs(title, origin).toBundle()
        navigate(NavAction(bundle, R.id.action_promoPagerFragment_to_searchStoreFragment))
    }

    fun openPromo(promoId: Long, promoTitle: String) = initViewModel(promoId, promoTitle)

    fun onNavigateUp() = navigate(NavAction.Pop)

    fun initViewModel(promoId: Long, title: String) {
        this.promoId = promoId
        this.title = title
        viewModelScope.launch {
            showProgress()
            // Only the first emission of the observed promotion is used, so later changes to it
            // don't rebuild the pages.
            val promo = promotionRepository.observePromotion(promoId).first()?.promotion
            if (promo == null) {
                progressState.value = ProgressIdle
                postLiveEvent(GenericError())
                return@launch
            }
            // Replaces the requested id with the loaded promotion's own id.
            this@PromoPagerVM.promoId = promo.id
            val loyaltyProgram = cardRepository.loadLoyaltyPrograms()?.find { it.loyaltyProgram.sellerId == promo.sellerId }
            // Stores listed on the promotion take priority. The seller's stores are fetched only
            // when that list is null, so an empty list is kept and makes the second flag false.
            val stores = promo.stores ?: storeRepository.getStoresBySellerId(promo.sellerId)
            initFragmentsLiveEvent.value = PromoPagerState(
                promo.type,
                stores != null && stores.isNotEmpty(),
                loyaltyProgram != null
            )
            progressState.value = ProgressIdle
        }
    }

    fun openResultDialog(params: ResultDialogFragmentParams) {
        val bundle = ResultDialogFragmentArgs(params).toBundle()
        navigate(NavAction(bundle, R.id.action_promoPagerFragment_to_resultDialogFragment))
    }


}
