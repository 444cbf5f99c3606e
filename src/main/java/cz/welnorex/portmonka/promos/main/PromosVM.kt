package cz.welnorex.portmonka.promos.main

import analytics2.AnalyticsLogger
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.base.PromoSegmentFilter
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.promos.detail.PromoCodeError
import cz.welnorex.portmonka.promos.model.PromotionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PromosVM(
    internal val promotionRepository: PromotionRepository,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    private val _uiState = MutableStateFlow(PromosUiState())
    val uiState: StateFlow<PromosUiState> = _uiState

    /**
     * Set by a click on a promotion; the screen navigates and clears it.
     */
    val navAction = MutableStateFlow<NavAction?>(null)

    /**
     * Set by a pull to refresh; cleared once the reload is done.
     */
    val isRefreshing = MutableStateFlow(false)

    private val loadingVisible = MutableStateFlow(false)

    private val allPromotions = MutableStateFlow<List<PromotionItem>>(emptyList())

    private val ownedPromotions = MutableStateFlow<List<PromotionItem>>(emptyList())

    /**
     * Starts at -1, so "ALL" is selected before the user picks a segment.
     */
    private val selectedSegmentId = MutableStateFlow(-1)

    /**
     * flowOn moves only observeSegments upstream to IO; the mapping runs where the state is
     * combined.
     */
    private val filterSegments = promotionRepository.observeSegments()
        .flowOn(Dispatchers.IO)
        .map { domainSegments ->
            val segments = domainSegments
                .sortedBy { it.order }
                .map { segment ->
                    PromoSegmentFilter(
                        segmentId = segment.id,
                        text = segment.name,
                        selectedIconUrl = segment.activeIconUrl,
                        unselectedIconUrl = segment.inactiveIconUrl,
                    )
                }
                .toMutableList()

            // Inject the synthetic "ALL" and "OWNED" segments at the start of the list.
            segments.add(
                0,
                PromoSegmentFilter(
                    segmentId = -1,
                    textRes = R.string.promos_filter_all,
                    unselectedIcon = R.drawable.ic_star,
                    selectedIcon = R.drawable.ic_star_selected,
                )
            )
            // Ids -1 and -2 are reserved for these entries and are matched in the state below;
            // they always sit at positions 0 and 1, ahead of the real segments sorted by order.
            segments.add(
                1,
                PromoSegmentFilter(
                    segmentId = -2,
                    textRes = R.string.promos_filter_owned,
                    unselectedIcon = R.drawable.ic_heart,
                    selectedIcon = R.drawable.ic_heart_selected,
                )
            )

            segments.toList()
        }

    init {
        viewModelScope.launch {
            combine(
                loadingVisible, allPromotions, ownedPromotions, filterSegments, selectedSegmentId, navAction, isRefreshing,
            ) { values ->
                val all = values[1] as List<PromotionItem>
                val owned = values[2] as List<PromotionItem>
                val segments = values[3] as List<PromoSegmentFilter>
                val selected = values[4] as Int
                PromosUiState(
                    loadingVisible = values[0] as Boolean,
                    promos = when (selected) {
                        -1 -> all // All
                        -2 -> owned // Owned
                        else -> all.filter { selected in it.segmentIds } // Specific segment
                    },
                    segments = segments.map { it.copy(isSelected = it.segmentId == selected) },
                    navigateTo = values[5] as NavAction?,
                    isRefreshing = values[6] as Boolean,
                )
            }.collect { _uiState.value = it }
        }
        reloadPromotions()
    }

    fun onFilterSegmentClicked(segment: PromoSegmentFilter) {
        selectedSegmentId.value = segment.segmentId
    }

    fun clearNavigation() {
        navAction.value = null
    }

    /**
     * Downloads the promotions, the user's promotions and the segments, then shows the stored
     * ones. The pull indicator is cleared when done.
     */
    suspend fun refreshPromos() {
        promotionRepository.refreshUserPromotions()
        promotionRepository.refreshSegments()
        val promotions = promotionRepository.getPromotions().promotions
        allPromotions.value = promotions.map { PromotionItem(it) }
        // Owned are the promotions the user has activated or bought; their cards open that copy.
        ownedPromotions.value = promotions.mapNotNull { promotion ->
            promotionRepository.getUserPromotion(promotion.promotion.id)?.let { PromotionItem(promotion).copy(userPromotionId = it.id) }
        }
        isRefreshing.value = false
    }

    fun checkPromoCode(code: String): kotlinx.coroutines.Job = viewModelScope.launch {
        loadingVisible.value = true
        when (val promotion = promotionRepository.checkPromoCode(code)) {
            is ApiResult.Success -> {
                logEvent(bundleOf("title" to promotion.getValue().promotion.title, "origin" to "list"), "promo_purchase_password")
                // A promotion that takes this code asks for the code at once.
                promotionRepository.activatePromotionWithCode(promotion.getValue().promotion.id, code)
                refreshPromos()
            }
            is ApiResult.ApiError -> {
                // show the error message from the API
                promoCodeError.value = promotion.error?.let { PromoCodeError.BackendError(it.message) } ?: PromoCodeError.GeneralError
            }
            else -> promoCodeError.value = PromoCodeError.GeneralError
        }
        loadingVisible.value = false
    }

    val promoCodeError = MutableStateFlow<PromoCodeError?>(null)

    fun reloadPromotions() {
        viewModelScope.launch {
            loadingVisible.value = true
            refreshPromos()
            loadingVisible.value = false
        }
    }
}
