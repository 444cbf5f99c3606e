package cz.welnorex.portmonka.net.model.leaflets

import y3.p
import y3.s

/**
 * Campaigns come under the data key as a non-null list.
 */
@s(generateAdapter = true)
data class LeafletCampaignResponse(
    @p(name = "data") val campaigns: List<LeafletCampaign>,
)
