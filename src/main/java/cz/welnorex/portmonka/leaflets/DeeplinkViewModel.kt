package cz.welnorex.portmonka.leaflets

import analytics2.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.base.AuthenticationDelegate
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignFragmentArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.analytics.NavAction

/**
 * Mirrors authentication and analytics calls to the injected delegates, so this class adds only
 * deeplink and navigation state.
 */
class DeeplinkViewModel(
    private val leafletsRepository: LeafletsRepository,
    authenticationDelegate: AuthenticationDelegate,
    savedStateHandle: SavedStateHandle,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AuthenticationDelegate by authenticationDelegate,
    AnalyticsLogger by analyticsDelegate {

    private val deeplinkCampaignId: Long =
        LeafletsFragmentArgs.fromSavedStateHandle(savedStateHandle).campaignId

    private val _uiState = MutableStateFlow(LeafletUiState())
    val uiState: StateFlow<LeafletUiState> = _uiState

    /**
     * Starts with the campaign id from the arguments and is set to null after the first list is
     * handled, so the deeplink fires at most once.
     */
    private val deeplinkCampaignIdFlow = MutableStateFlow<Long?>(deeplinkCampaignId)
    private val navigateToFlow = MutableStateFlow<NavAction?>(null)

    // Error handling
    private val showDownloadLeafletError = MutableStateFlow(false)

    init {
        checkUserState(viewModelScope) {
            combine(
                flowOf(leafletsRepository.saveCampaign()),
                navigateToFlow,
                showDownloadLeafletError
            ) { leaflets, navigateTo, showError ->
                LeafletUiState(leaflets, navigateTo, showError)
            }.collect { state ->
                _uiState.value = state
                // Runs after the state is published. Its own navigateToFlow write re-triggers
                // combine, but by then the id is null and nothing repeats.
                handleDeeplink(state.leafletList, deeplinkCampaignIdFlow.value)
            }
        }
    }

    /**
     * Handles deeplink navigation for the given leaflets
     */
    private fun handleDeeplink(leaflets: List<LeafletItem>, deeplinkCampaignId: Long?) {
        deeplinkCampaignId?.let { id ->
            leaflets.find { it.id == id }?.let { leaflet ->
                navigateToFlow.value = NavAction.Action(
                    R.id.action_leafletsFragment_to_leafletCampaignFragment,
                    LeafletCampaignFragmentArgs(
                        campaignId = leaflet.id,
                        campaignText = leaflet.title,
                        showRegions = leaflet.regionFilter
                    ).toBundle()
                )
            }
        }
        // Cleared even when no leaflet matched, so an unknown deeplink id is tried only against
        // the first emitted list.
        deeplinkCampaignIdFlow.value = null
    }

    /**
     * Dismiss download leaflet error
     */
    fun dismissDownloadLeafletError() {
        showDownloadLeafletError.value = false
    }

    /**
     * Handle navigation to campaign
     */
    fun navigateToCampaign(campaignId: Long) {
        // Searches only the list already in uiState, so an id that isn't there, or a call before
        // loading, does nothing.
        _uiState.value.leafletList.find { it.id == campaignId }?.let { leaflet ->
            navigateToFlow.value = NavAction.Action(
                R.id.action_leafletsFragment_to_leafletCampaignFragment,
                LeafletCampaignFragmentArgs(
                    campaignId = leaflet.id,
                    campaignText = leaflet.title,
                    showRegions = leaflet.regionFilter
                ).toBundle()
            )
        }
    }

    /**
     * Clear navigation action after it's been handled
     */
    fun clearNavigation() {
        // Must be called once the action is consumed; otherwise the same action stays in every
        // later state emission.
        navigateToFlow.value = null
    }
}
