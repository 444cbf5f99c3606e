package cz.welnorex.portmonka.net.model.leaflets

import y3.p
import y3.s

/**
 * The list under the data key holds the campaign's Leaflet items and is non-null.
 */
@s(generateAdapter = true)
data class LeafletCampaignDetailResponse(
    @p(name = "data") val leaflets: List<Leaflet>,
)
