/*
 * Pushes every combined UI state into the view model's uiStateFlow, replacing the previous value.
 */
package cz.welnorex.portmonka.leaflets.campaign

import kotlinx.coroutines.flow.FlowCollector

class CampaignUiStateCollector(private val vm: LeafletCampaignVM) :
    FlowCollector<LeafletCampaignUiState> {
    override suspend fun emit(value: LeafletCampaignUiState) {
        vm.uiStateFlow.value = value
    }
}
