/*
 * Maps each emitted list of LeafletRegion to LeafletCampaignRegion values, keeping only id and
 * text. It emits one output list per upstream list, in the same order, and an empty list passes
 * through as empty.
 */
package cz.welnorex.portmonka.leaflets.campaign

import cz.welnorex.portmonka.data.leaflets.LeafletRegion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegionMappingFlow(val upstream: Flow<List<LeafletRegion>>) :
    Flow<List<LeafletCampaignRegion>> {
    override suspend fun collect(collector: FlowCollector<List<LeafletCampaignRegion>>) {
        upstream.collect {
            collector.emit(
                value = it.map { region ->
                    LeafletCampaignRegion(
                        id = region.id,
                        text = region.text
                    )
                }
            )
        }
    }
}
