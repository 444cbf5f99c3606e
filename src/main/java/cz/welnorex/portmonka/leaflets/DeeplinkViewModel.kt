/*
 * Holds the leaflet list state and one-shot navigation actions for the leaflets screen, and turns
 * a campaign id taken from the screen arguments into a single navigation to that campaign. The
 * mutable flows are internal, so the helpers started from init and from reloadLeaflets can write
 * them, while uiState is the read-only view. navigateToFlow keeps an action until clearNavigation
 * sets it back to null, because a StateFlow would otherwise hand the same action to every new
 * collector. The deeplink id is used at most once: handleDeeplink clears it whether or not a
 * matching campaign was found.
 */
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
import app.analytics.NavAction

class DeeplinkViewModel(
    internal val leafletsRepository: LeafletsRepository,
    authenticationDelegate: AuthenticationDelegate,
    savedStateHandle: SavedStateHandle,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AuthenticationDelegate by authenticationDelegate,
    AnalyticsLogger by analyticsDelegate {

    /**
     * Read once at construction from the saved navigation arguments.
     */
    private val deeplinkCampaignId: Long =
        LeafletsFragmentArgs.fromSavedStateHandle(savedStateHandle).campaignId

    internal val uiStateFlow = MutableStateFlow(LeafletUiState())
    val uiState: StateFlow<LeafletUiState> = uiStateFlow

    /**
     * Starts with the argument id and drops to null after the first handleDeeplink call, so later
     * list updates do not navigate again.
     */
    internal val deeplinkCampaignIdFlow = MutableStateFlow<Long?>(deeplinkCampaignId)
    internal val navigateToFlow = MutableStateFlow<NavAction?>(null)

    // Error handling
    internal val showDownloadLeafletErrorFlow = MutableStateFlow(false)

    init {
        // LoadLeafletsCoroutine combines the campaigns with the navigation, error and deeplink
        // flows and hands each deeplink id to handleDeeplink once a list is there.
        checkUserState(viewModelScope) {
            LoadLeafletsCoroutine(this@DeeplinkViewModel)
        }
    }

    suspend fun trackScreen() = LeafletsTrackingEffect(this)

    fun reloadLeaflets() = ReloadLeafletsFunction(this)

    /**
     * Handles deeplink navigation for the given leaflets
     */
    internal fun handleDeeplink(leaflets: List<LeafletList>, deeplinkCampaignId: Long?) {
        // A null id does nothing. For example, id 42 with a list holding ids 7 and 42 builds an
        // action to the campaign screen with 42's title and region flag.
        deeplinkCampaignId?.let { id ->
            leaflets.find { it.id == id }?.let { leaflet ->
                navigateToFlow.value = NavAction.Action(
                    R.id.action_leafletsFragment_to_leafletCampaignFragment,
                    LeafletCampaignFragmentArgs(
                        campaignId = leaflet.id,
                        title = leaflet.title,
                        showRegions = leaflet.regionFilter
                    ).toBundle()
                )
            }
        }
        // Cleared unconditionally, so a deeplinked campaign that is missing from the first list
        // passed in is dropped, not retried.
        deeplinkCampaignIdFlow.value = null
    }

    /**
     * Dismiss download leaflet error
     */
    fun dismissDownloadLeafletError() {
        showDownloadLeafletErrorFlow.value = false
    }

    /**
     * Handle navigation to campaign
     */
    fun navigateToCampaign(campaignId: Long) {
        // Looks only in the list already in uiState, so a call made before any list has loaded is
        // ignored.
        uiStateFlow.value.leafletList.find { it.id == campaignId }?.let { leaflet ->
            navigateToFlow.value = NavAction.Action(
                R.id.action_leafletsFragment_to_leafletCampaignFragment,
                LeafletCampaignFragmentArgs(
                    campaignId = leaflet.id,
                    title = leaflet.title,
                    showRegions = leaflet.regionFilter
                ).toBundle()
            )
        }
    }

    /**
     * Clear navigation action after it's been handled
     */
    fun clearNavigation() {
        navigateToFlow.value = null
    }
}
