/*
 * Loads one campaign's leaflets and the region list, lets the user filter leaflets by region, and
 * publishes everything as one LeafletCampaignUiState. init launches loadLeaflets, which first
 * collects the campaign into _leaflets and then combines seven private flows and rebuilds uiState
 * on every change. The public actions only write those private flows, and the combine turns each
 * write into a new state. The chosen region is stored in SharedPreferences under
 * KEY_SHARED_REGION, where 0 means no region.
 */
package cz.welnorex.portmonka.leaflets.campaign

import analytics2.AnalyticsLogger
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.leaflets.detail.LeafletDetailFragmentArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.leaflet.LeafletClickData
import app.analytics.NavAction

class LeafletCampaignVM(
    private val savedStateHandle: SavedStateHandle,
    private val leafletsRepository: LeafletsRepository,
    private val sharedPreferences: SharedPreferences,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    /**
     * Lazy, and first read in init; a missing argument throws IllegalStateException from error().
     */
    private val campaignId: Long by lazy { getCampaignIdArgument() }

    private val showRegions: Boolean by lazy { getShowRegionsArgument() }

    private val _uiState = MutableStateFlow(LeafletCampaignUiState())
    val uiState: StateFlow<LeafletCampaignUiState> = _uiState

    private val _navigateToFlow = MutableStateFlow<NavAction?>(null)
    private val _showDownloadLeafletError = MutableStateFlow(false)
    private val _showRegionsFlow = MutableStateFlow<Boolean?>(null)
    private val _showRegionChangeFlow = MutableStateFlow(false)
    private val _initialLoad = MutableStateFlow(true)
    private val _initialLeaflets = MutableStateFlow(Leaflets())
    private val _leaflets = MutableStateFlow<Leaflets?>(null)
    private val _chosenRegionsId = MutableStateFlow(0L)

    init {
        viewModelScope.launch {
            loadLeaflets(campaignId, showRegions)
        }
    }

    private fun getCampaignIdArgument() =
        savedStateHandle.get<Long>("campaignId") ?: error("Required value was null.")

    private fun getShowRegionsArgument() =
        savedStateHandle.get<Boolean>("showRegions") ?: error("Required value was null.")

    /**
     * Returns 0 when nothing was saved, which the rest of the class treats as no region chosen.
     */
    private fun getSavedRegionId() = sharedPreferences.getLong(KEY_SHARED_REGION, 0)

    private suspend fun loadLeaflets(campaignId: Long, showRegions: Boolean) {
        // The regions of the user's country (the bundled CZ or SK list).
        val regionsFlowResult = RegionMappingFlow(flowOf(leafletsRepository.getLeafletRegions()))

        // Null only on the first pass in this instance, because every later write to
        // _showRegionsFlow stores a Boolean.
        if (_showRegionsFlow.value == null) {
            _showRegionsFlow.value = showRegions
            // A region chosen on an earlier visit is applied again; the header then offers the change.
            if (showRegions && getSavedRegionId() != 0L) applyChosenRegion(getSavedRegionId())
        }

        // Load initial campaign state if first load
        if (_initialLoad.value) {
            // The combine below is reached only after this collection has finished.
            val campaignFlow = loadCampaignLeaflets(campaignId)

            campaignFlow.collect { result ->
                when {
                    // A non-empty result is shown directly, and loadCampaignLeaflets has already
                    // stored it in _initialLeaflets.
                    result.leafletsList.isNotEmpty() -> {
                        _leaflets.value = result
                    }
                    else -> {
                        // An empty or failed load shows the error. Leaflets then become an empty
                        // Leaflets when regions are shown, and otherwise the last good result.
                        _showDownloadLeafletError.value = true
                        _leaflets.value =
                            if (showRegions) Leaflets() else _initialLeaflets.value
                    }
                }
            }
        }

        // Combine all state flows
        val flows = arrayOf<Flow<Any?>>(
            _navigateToFlow,
            regionsFlowResult,
            _leaflets,
            _showDownloadLeafletError,
            _showRegionChangeFlow,
            _showRegionsFlow,
            _chosenRegionsId
        )

        // The value array has the same order as flows, so the index casts below depend on that
        // order.
        combine(*flows) { it }.collect { value ->
            val navigateTo = value[0]
            @Suppress("UNCHECKED_CAST")
            val regions = value[1] as List<LeafletCampaignRegion>
            val leaflets = value[2] as? Leaflets
            val showDownloadLeafletError = value[3] as Boolean
            val showRegionChange = value[4] as Boolean
            // A null flag, which only exists before the first pass sets it, is read as false.
            val showRegions = value[5] as? Boolean ?: false
            val chosenRegionsId = value[6] as Long

            // Keeps only regions that at least one leaflet lists, and keeps no regions while
            // leaflets are null.
            val filteredRegions = regions.filter { region ->
                leaflets?.leafletsList?.any { it.regionIds.contains(region.id) } ?: false
            }

            val leafletsState = when {
                // While the region picker is up, or leaflets are missing, the last good unfiltered
                // result is shown.
                showRegions || leaflets?.leafletsList == null -> _initialLeaflets.value
                else -> {
                    // A leaflet stays if it has no regions, if it has the chosen region, or if no
                    // region is chosen. With region 5 chosen, leaflets with regionIds [], [5, 6]
                    // and [7] reduce to the first two.
                    val filteredLeaflets = leaflets.leafletsList.filter { item ->
                        item.regionIds.isEmpty() ||
                                item.regionIds.any { it == chosenRegionsId } ||
                                chosenRegionsId == 0L
                    }
                    leaflets.copy(leafletsList = filteredLeaflets)
                }
            }

            // A chosen region hides the picker even when the flag is true. Loading stays visible
            // until _leaflets is set.
            _uiState.value = LeafletCampaignUiState(
                regions = filteredRegions,
                leaflets = leafletsState,
                navigateTo = navigateTo as? NavAction,
                showRegions = if (chosenRegionsId != 0L && showRegions) false else showRegions,
                showDownloadLeafletError = showDownloadLeafletError,
                showRegionChange = showRegionChange,
                loadingVisible = leaflets == null
            )
        }
    }

    /**
     * Loads the leaflets of the given campaign
     */
    suspend fun loadCampaignLeaflets(campaignId: Long) =
        // A campaign that could not be loaded maps to a campaign without leaflets, the download
        // error.
        LeafletMappingFlow(flowOf(runCatching { leafletsRepository.getCampaignDetail(campaignId) }.getOrNull()), this).map { result ->
            if (result.leafletsList.isNotEmpty()) {
                // Only non-empty results are remembered, so a failed reload never overwrites the
                // last good list.
                _initialLeaflets.value = result
            }
            result
        }

    /**
     * Resetting the region to 0 turns filtering off, and the state shows the picker again.
     */
    fun showRegionSelection() {
        _chosenRegionsId.value = 0L
        _showRegionsFlow.value = true
        _showRegionChangeFlow.value = false
    }

    fun onLeafletClicked(leafletClickData: LeafletClickData) {
        // Searches the full unfiltered list; an unknown leafletId produces no navigation.
        val state = _leaflets.value ?: return
        val listItems = state.leafletsList ?: return
        val selectedLeaflet = listItems.firstOrNull { it.leafletId == leafletClickData.leafletId }

        selectedLeaflet?.let {
            _navigateToFlow.value = NavAction.Action(
                resId = R.id.action_leafletCampaignFragment_to_leafletDetailFragment,
                navArgs = LeafletDetailFragmentArgs(selectedLeaflet.campaignId, selectedLeaflet.leafletId).toBundle()
            )
        }
    }

    /**
     * Select region
     */
    fun selectRegion(regionId: Long) {
        // Stored so that a later campaign opened with showRegions applies the same region at
        // start.
        applyChosenRegion(regionId)
        sharedPreferences.edit {
            putLong(KEY_SHARED_REGION, regionId)
        }
    }

    /**
     * Dismiss download error
     */
    fun dismissDownloadError() {
        _showDownloadLeafletError.value = false
    }

    /**
     * Resets the pending action so a new collector does not receive it again.
     */
    fun clearNavigation() {
        _navigateToFlow.value = null
    }


    /**
     * Handles region selection processing
     */
    fun applyChosenRegion(region: Long?) {
        // A null region throws NullPointerException here.
        _chosenRegionsId.value = region!!
        // Hides the picker and offers the change button, the reverse of showRegionSelection.
        _showRegionsFlow.value = false
        _showRegionChangeFlow.value = true
    }

    companion object {
        /** Preference key of the chosen region */
        private const val KEY_SHARED_REGION = "key_shared_region"
    }
}
