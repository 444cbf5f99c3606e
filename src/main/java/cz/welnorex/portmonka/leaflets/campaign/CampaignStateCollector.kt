/*
 * Stores each Leaflets value as both the current and the initial leaflets and flags an error when
 * the list is empty. When showRegions is set, it also re-applies the saved region.
 */
package cz.welnorex.portmonka.leaflets.campaign

import kotlinx.coroutines.flow.FlowCollector

class CampaignStateCollector(
    private val vm: LeafletCampaignVM,
    private val showRegions: Boolean
) : FlowCollector<Leaflets> {
    override suspend fun emit(value: Leaflets) {
        vm.leafletsFlow.value = value
        vm.initialLeaflets.value = value
        vm.downloadErrorFlow.value = value.leafletsList.isEmpty()

        if (showRegions) {
            vm.applyChosenRegion(vm.getChosenRegionId())
        }
    }
}
