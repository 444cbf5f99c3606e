/*
 * Turns a card's campaign leaflets and promotions into CardPromotionsUiState and turns clicks into
 * deep-link navigation requests. combineFlows starts a coroutine that rebuilds the state each time
 * the loading or navigation flow changes. The click handlers set the navigation flow, which
 * reaches the screen through that state, and clearNavigation resets it once it has been consumed.
 * Clicks reach the screen only after combineFlows has started collecting.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import analytics2.AnalyticsLogger
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.leaflet.LeafletClickData
import app.leaflet.LeafletItem
import app.analytics.NavAction
import cz.welnorex.portmonka.promos.model.PromotionItem
import app.analytics4.AnalyticsEvents

class CardPromotionsVM(
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {
    private val _uiState = MutableStateFlow(CardPromotionsUiState())
    val uiState: StateFlow<CardPromotionsUiState> = _uiState

    /**
     * Starts false, so the first combined state clears the default loading flag.
     */
    private val _loadingValue = MutableStateFlow(false)
    private val _leafletsFlow = MutableStateFlow<CampaignWithLeaflets?>(null)
    private val _navigateTo = MutableStateFlow<NavAction?>(null)
    private var combineJob: Job? = null

    fun combineFlows(leaflets: CampaignWithLeaflets?, promotions: List<PromotionSellerEntity>) {
        // Kept so onLeafletClicked can resolve a clicked leaflet id back to its campaign.
        _leafletsFlow.value = leaflets

        // Cancelling the previous collector keeps lists captured by an older call from overwriting
        // the state built from newer inputs.
        combineJob?.cancel()
        combineJob = viewModelScope.launch {
            combine(_loadingValue, _navigateTo) { loading, navigateTo ->
                CardPromotionsUiState(
                    leaflets = leaflets?.leafletEntityList?.map { leaflet ->
                        LeafletItem(leaflet)
                    },
                    promotions = promotions.map { PromotionItem(it) },
                    navigateTo = navigateTo,
                    isLoading = loading
                )
            }.collect { uiState ->
                _uiState.value = uiState
            }
        }
    }

    fun onLeafletClicked(leafletClickData: LeafletClickData) {
        _leafletsFlow.value?.leafletEntityList?.find { it.id == leafletClickData.leafletId }?.let {
            val deeplink = Uri.Builder()
                .scheme("portmonka2")
                .authority("home")
                .appendPath("leaflets_detail")
                .appendPath(it.id.toString())
                .appendQueryParameter("campaignId", it.campaignId.toString())
                .build()

            _navigateTo.value = NavAction.Deeplink(deepLink = deeplink)
        }

        logEvent("cards_leaflet_opened", AnalyticsEvents.nameBundle(leafletClickData.leafletName))
    }

    fun onPromotionClicked(promotion: PromotionItem) {
        val deeplink = Uri.Builder()
            .scheme("portmonka2")
            .authority("home")
            .appendPath("promotion")
            .appendPath(promotion.id.toString())
            .appendQueryParameter("userPromotionId", promotion.userPromotionId.toString())
            .build()

        _navigateTo.value = NavAction.Deeplink(deepLink = deeplink)

        logEvent("cards_promotion_opened", AnalyticsEvents.nameBundle(promotion.name))
    }

    fun clearNavigation() {
        _navigateTo.value = null
    }
}
