/*
 * Turns each CampaignWithLeaflets from upstream into one Leaflets value and emits once per
 * upstream value, in the same order. Each leaflet entity becomes a LeafletCampaignItem that
 * carries the campaign's seller. The header fields come from the seller and the campaign entity.
 */
package cz.welnorex.portmonka.leaflets.campaign

import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeafletMappingFlow(
    val upstream: Flow<CampaignWithLeaflets?>,
    val vm: LeafletCampaignVM
) : Flow<Leaflets> {
    override suspend fun collect(collector: FlowCollector<Leaflets>) {
        upstream.collect { campaign ->
            val leafletEntityList = campaign?.leafletEntityList
            // A null campaign or a null entity list gives an empty leaflet list rather than an
            // error.
            val leafletsList = if (campaign != null && leafletEntityList != null) {
                leafletEntityList.map { leaflet ->
                    LeafletCampaignItem(
                        leafletId = leaflet.id,
                        campaignId = leaflet.campaignId,
                        pageCount = leaflet.pageCount,
                        leafletName = leaflet.leafletName.toString(),
                        order = leaflet.order,
                        imageUrl = leaflet.imageUrl,
                        imageUrlBig = leaflet.imageUrlBig,
                        showFrom = leaflet.showFrom,
                        validFrom = leaflet.validFrom,
                        validTill = leaflet.validTill,
                        regionIds = leaflet.regionIds,
                        countryId = leaflet.countryId,
                        seller = campaign.campaignSeller.seller
                    )
                }
            } else emptyList()

            val campaignSeller = campaign?.campaignSeller
            // Without a campaign seller the result falls back to the Leaflets() defaults and drops
            // any mapped items. A null leafletCount becomes 0, so a campaign with two leaflets and
            // no count gives leafletCount 0 with two items.
            val leaflets = if (campaignSeller != null) {
                Leaflets(
                    title = campaignSeller.leafletCampaignEntity.title,
                    logo = campaignSeller.seller.logo,
                    color = campaignSeller.seller.color,
                    leafletCount = campaignSeller.leafletCampaignEntity.leafletCount ?: 0,
                    leafletsList = leafletsList
                )
            } else Leaflets()

            collector.emit(leaflets)
        }
    }
}
