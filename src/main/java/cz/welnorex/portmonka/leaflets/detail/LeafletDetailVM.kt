/*
 * Backs the leaflet detail screen: it reads the campaign and leaflet ids from the navigation
 * arguments, loads the campaign and the leaflet's pages once in init, and publishes one combined
 * LeafletDetailUiState through uiState. Afterwards the state changes only through the navigation
 * and download-error flows.
 */
package cz.welnorex.portmonka.leaflets.detail

import analytics2.AnalyticsLogger
import android.os.Bundle
import app.analytics.AnalyticsDestination
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.NavAction
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class LeafletDetailVM (
    private val leafletsRepository: LeafletsRepository,
    analyticsDelegate: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    /**
     * Both ids come from the same navigation arguments and never change afterwards.
     */
    private val leafletCampaignId: Long =
        LeafletDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).campaignId
    private val leafletId: Long =
        LeafletDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).leafletId

    /**
     * Starts from the default state, so observers see loading visible until the first combined
     * state arrives.
     */
    private val _uiState = MutableStateFlow(LeafletDetailUiState())
    val uiState: StateFlow<LeafletDetailUiState> = _uiState

    /**
     * Only these two flows change after loading; combine re-emits whenever either takes a new,
     * unequal value.
     */
    private val _navigateToFlow = MutableStateFlow<NavAction?>(null)
    private val _showDownloadLeafletDetailsError =
        MutableStateFlow(false)

    // Loads the campaign and leaflet pages, then keeps the UI state in sync
    // with the navigation and download error flows.
    init {
        viewModelScope.launch {
            val campaign = leafletsRepository.getCampaignDetail(leafletCampaignId)
            val leafletPageDetails = leafletsRepository.getLeafletDetail(leafletCampaignId, leafletId)
            var leafletsData: LeafletsData = findLeafletData(campaign)
            var leafletPages: List<LeafletPage> = getMappedAndSortedLeafletPages()

            // The flowOf sources emit once; the two StateFlows never complete, so collection lasts
            // until viewModelScope is cancelled.
            combine(
                flowOf(leafletPageDetails),
                flowOf(leafletsData),
                flowOf(leafletPages),
                _navigateToFlow,
                _showDownloadLeafletDetailsError,
            ) { _, data, pages, navigateTo, showDownloadError ->
                // The raw page details only take part in the combination; the mapped pages are shown.
                LeafletDetailUiState(
                    leafletCampaignId,
                    leafletId,
                    navigateTo,
                    showDownloadError,
                    false,
                    data,
                    pages
                )
            }.collect {
                // Loading hides only here, after all repository calls in init have returned.
                _uiState.value = it
            }

        }
    }

    /**
     * Sends a screen event to the given analytics destinations.
     */
    fun logAnalyticsEvent(name: String, bundle: Bundle?, destinations: List<AnalyticsDestination>) =
        logEvent(bundle, name, destinations)

    /**
     * A null repository result gives an empty list with no error; a non-null empty result also
     * raises the download error flag.
     */
    private suspend fun getMappedAndSortedLeafletPages() : List<LeafletPage> {
        val leafletPages = leafletsRepository.getLeafletDetail(leafletCampaignId, leafletId)?.map{ l ->
            LeafletPage(
                pageId = l.id,
                pageNumber = l.pageNumber,
                url = l.imageUrl
            )
        }
        if (leafletPages != null) {
            if (leafletPages.isEmpty()) {
                _showDownloadLeafletDetailsError.value = true
            }
        }
        return leafletPages?.sortedWith(LeafletPageComparator()) ?: emptyList()
    }

    /**
     * A null campaign, a null leaflet list or no id match returns default LeafletsData; a null
     * name becomes an empty string.
     */
    private fun findLeafletData(campaign: CampaignWithLeaflets?) : LeafletsData {
        val leafletDataList = campaign?.leafletEntityList?.filter{ l -> l.id == leafletId }
        val leaflet = leafletDataList?.firstOrNull()
        if (leaflet != null) {
            return LeafletsData(leaflet.leafletName ?: "",leaflet.validFrom,leaflet.validTill,leaflet.imageUrl)
        }
        return LeafletsData()
    }

    /**
     * Combine then emits a state with the error hidden; if the flag is already false, nothing is
     * emitted.
     */
    fun resetDownloadingFailedFlag() {
        _showDownloadLeafletDetailsError.value = false
    }

}
