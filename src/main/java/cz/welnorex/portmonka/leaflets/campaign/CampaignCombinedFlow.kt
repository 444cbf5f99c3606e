/*
 * Merges seven flows into one stream of LeafletCampaignUiState. Whenever any input emits, the
 * latest value of each is cast by its position, the leaflets are narrowed to the chosen region,
 * and a new state is emitted. The array must hold, in this order: campaign info, region list,
 * Leaflets, the download-error flag, the region-picker flag, the loading flag and the chosen
 * region id. A shorter array fails at the index, and a value of the wrong type fails at its cast.
 */
package cz.welnorex.portmonka.leaflets.campaign

import common.LeafletCampaignInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CampaignCombinedFlow(private val flows: Array<Flow<*>>) : Flow<LeafletCampaignUiState> {
    override suspend fun collect(collector: FlowCollector<LeafletCampaignUiState>) {
        // combineTransform emits nothing until every flow has emitted at least once, so no state
        // reaches the screen before all seven inputs have a value.
        combineTransform<Any?, LeafletCampaignUiState>(*flows) {
            val info: LeafletCampaignInfo? = it[0] as LeafletCampaignInfo?
            val regionList: List<LeafletCampaignRegion> = it[1] as List<LeafletCampaignRegion>
            val state: Leaflets = it[2] as Leaflets
            val showDownloadLeafletError: Boolean = it[3] as Boolean
            val showSelectRegions: Boolean = it[4] as Boolean
            val showLoading: Boolean = it[5] as Boolean
            val chosenRegion: Long = it[6] as Long

            // Falls back to all leaflets when none matches the chosen region
            val leafletList = state.leafletsList.filter { leaflet ->
                leaflet.containsRegion(chosenRegion)
            }.ifEmpty { state.leafletsList }

            emit(
                LeafletCampaignUiState(
                    regionList = regionList,
                    leaflets = Leaflets(
                        title = state.title,
                        logo = state.logo,
                        color = state.color,
                        leafletCount = state.leafletCount,
                        leafletsList = leafletList
                    ),
                    info = info,
                    showDownloadLeafletError = showDownloadLeafletError,
                    showSelectRegions = showSelectRegions,
                    showLoading = showLoading,
                    showFullscreenPage = false
                )
            )
        }.collect(collector)
    }
}
