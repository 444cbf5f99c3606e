package cz.welnorex.portmonka.promos.main

import cz.welnorex.portmonka.data.promo.PromotionRepository
import promotions.PromotionsResult
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.navigation.PromoPagerParams
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.welnorex.portmonka.promos.pager.PromoPagerFragmentLaunchType
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.data.user.UserRepository
import app.network.Result
import events.EventRepository
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listeners.PromoListener
import promolist.FilterItemsMediator
import cz.welnorex.portmonka.promos.detail.PromoCodeError
import promolist.applyPromoCodeCoroutine
import promolist.filterSegmentCoroutine
import promolist.loadPromotionsCoroutine
import promolist.loadSegmentsCoroutine
import promolist.showOwnedPromotionsCoroutine
import items.PromotionItem
import items.UserPromotionItem
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import pager.PromoPagerParamsBundler
import pager.PromoPagerPromoLaunchType
import pager.PromoPagerUserLaunchType
import app.analytics4.AnalyticsEvents as Analytics
import segments.FilterSegment

class PromosVM(
    private val promotionRepository: PromotionRepository,
    private val eventRepository: EventRepository,
    private val userRepository: UserRepository
) : BaseVM(), ProgressAware, PromoListener {

    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

    var allPromotionAdapterItems: List<PromotionItem> = emptyList()

    val displayedPromotions: ObservableArrayList<PromotionItem> = ObservableArrayList()

    var lastSelectedPromotionIndex = 0

    val onPromosInitializedEvent = SingleLiveEvent<Any>()

    private val _promotions = MutableLiveData<PromotionsResult>()

    /**
     * flowOn moves only observeSegments upstream to IO; the mapping runs where asLiveData
     * collects.
     */
    private val filterSegments: LiveData<List<FilterSegment>> = promotionRepository.observeSegments()
        .flowOn(Dispatchers.IO)
        .map { domainSegments ->
            val segments =  domainSegments
                .sortedBy { it.order }
                .map { segment ->
                    FilterSegment(
                        id = segment.id,
                        name = segment.name,
                        activeIconUrl = segment.activeIconUrl,
                        inactiveIconUrl = segment.inactiveIconUrl,
                    )
                }
                .toMutableList()

            // Inject the synthetic "ALL" and "OWNED" segments at the start of the list.
            segments.add(
                0,
                FilterSegment(
                    id = -1,
                    sNameResId = R.string.promos_filter_all,
                    sIconRes = R.drawable.ic_star,
                    sActiveIconRes = R.drawable.ic_star_selected,
                )
            )
            // Ids -1 and -2 are reserved for these entries and are matched in selectSegment; they
            // always sit at positions 0 and 1, ahead of the real segments sorted by order.
            segments.add(
                1,
                FilterSegment(
                    id = -2,
                    sNameResId = R.string.promos_filter_owned,
                    sIconRes = R.drawable.ic_heart,
                    sActiveIconRes = R.drawable.ic_heart_selected,
                )
            )

            segments.toList()
        }
        .asLiveData()


    /**
     * Starts at -1, so "ALL" is selected before the user picks a segment.
     */
    private val _selectedSegmentId = MutableLiveData<Int>(-1)

    val filterItems: LiveData<List<FilterSegment>> = FilterItemsMediator(filterSegments, _promotions, _selectedSegmentId)

    val anonymousTryToBuyCoupon = SingleLiveEvent<Unit>()

    val showPromoCodeError = SingleLiveEvent<PromoCodeError>()

    val showPromoCodeApiError = SingleLiveEvent<String>()

    val showPromoCodeChooseDialog = SingleLiveEvent<Unit>()


    private var shouldRefreshInOnResume = false


    init {
        // Listen on global app state changes; the purchase state is observed once the session flow completes
        viewModelScope.launch {
            // collect suspends until the session flow completes, so this flag is only set by
            // session changes until then; buffer(1) lets the flow emit one value ahead of the
            // collector.
            eventRepository.observeUserSession().buffer(1).collect {
                // refresh the UI on the next resume
                shouldRefreshInOnResume = true
            }

            eventRepository.observePurchaseState().buffer(1).collect {
                shouldRefreshInOnResume = true
                reloadPromotions()
            }
        }
    }

    /**
     * Reloads the promotions if a refresh is pending.
     */
    fun refreshOnResume() {
        if (shouldRefreshInOnResume) {
            // Cleared before reloading, so one pending refresh triggers only one reload.
            shouldRefreshInOnResume = false
            reloadPromotions()
        }
    }


    override fun onPromotionClicked(promotion: PromotionItem) {
        if (allPromotionAdapterItems.isEmpty()) return // ignore clicks before the promotions are loaded
        viewModelScope.launch {
            // mark the promotions as seen
            val index = async(Dispatchers.Main) { displayedPromotions.indexOf(promotion) }
            promotionRepository.markPromotionSeen(promotion.id)
            promotion.isSeen = true
            lastSelectedPromotionIndex = index.await()
            // Assigning the same item back fires a list change, so the bound view redraws it as
            // seen. The clicked item must be in displayedPromotions, since indexOf returns -1
            // otherwise.
            displayedPromotions[lastSelectedPromotionIndex] = promotion

            // Only PURCHASABLE vouchers are checked for a copy the user already owns; a match
            // opens that owned copy instead of the offer.
            val promoUserId = if (promotion.voucherType == VoucherType.PURCHASABLE) {
                promotionRepository.getUserPromotion(promotion.id)?.id
            } else null

            // UserPromotionItem is checked first, so its own userPromotionId wins over the
            // looked-up one.
            val launchType = when {
                promotion is UserPromotionItem -> PromoPagerUserLaunchType(promotion.id, promotion.userPromotionId)
                promoUserId != null -> PromoPagerUserLaunchType(promotion.id, promoUserId)
                else -> PromoPagerPromoLaunchType(promotion.id)
            }

            navigateToPromotionDetail(promotion.title, launchType)
        }
    }

    fun checkPromoCode(code: String) {
        viewModelScope.launch {
            showProgress(R.string.promos_downloading)
            val promotion = promotionRepository.checkPromoCode(code)
            var succeeded = false
            when (promotion) {
                is Result.Success -> {
                    trackEvent("promo_purchase_password", Analytics.eventParams("Nelze získat název promotion", "list"))
                    succeeded = true
                    val voucherId = promotion.value.id
                    // Applying the code runs in its own coroutine, so hideProgress below does not
                    // wait for it.
                    viewModelScope.launch(Dispatchers.IO) {
                        applyPromoCodeCoroutine(voucherId, code)
                    }
                }
                is Result.Failure -> {
                    // A 500 falls through to the generic error below; any other failure shows the
                    // API message and stops here.
                    if (promotion.code != 500) {
                        // show the error message from the API
                        showPromoCodeApiError.postValue(promotion.body?.message)
                        hideProgress()
                        return@launch
                    }
                }
            }
            // Reached on success or on a 500; only the 500 shows the generic error.
            if (!succeeded) {
                showPromoCodeError.postValue(PromoCodeError(R.string.promos_code_check_general_error_title, R.string.promos_code_check_general_error_message))
            }
            hideProgress()
        }
    }

    fun navigateToPromotionDetail(title: String, launchType: PromoPagerFragmentLaunchType, promoCode: String? = null): Job = viewModelScope.launch {
        val bundle = PromoPagerParamsBundler(PromoPagerParams(title, launchType, promoCode)).toBundle()
        val action = NavAction(bundle, R.id.action_promos_to_promoPagerFragment)
        navigate(action)
    }

    fun selectSegment(segment: FilterSegment) {
        // postValue applies later on the main thread, so the mediator may see the new id after the
        // list below has already changed.
        _selectedSegmentId.postValue(segment.id) // Needed to handle FilterItemsMediator
        when (segment.id) {
            -1 -> { // All
                // Clear the currently displayed promotions and show all of them.
                displayedPromotions.clear()
                // "ALL" restores the cached full list without reloading.
                displayedPromotions.addAll(allPromotionAdapterItems)
            }

            -2 -> { // Owned
                viewModelScope.launch(Dispatchers.Main) {
                    showOwnedPromotionsCoroutine()
                }
            }

            else -> { // Specific segment
                viewModelScope.launch {
                    filterSegmentCoroutine(segment)
                }
            }
        }
    }

    fun reloadPromotions() {
        // Promotions load on IO and segments on the default dispatcher, concurrently and in no
        // fixed order.
        viewModelScope.launch(Dispatchers.IO) {
            loadPromotionsCoroutine()
        }

        viewModelScope.launch {
            loadSegmentsCoroutine()
        }
    }
}
