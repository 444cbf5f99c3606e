package cz.welnorex.portmonka.data.card

import y8.r

data class ProgramEntityCampaign(
    val type: CampaignType,
    val publishedAt: r,
    val expiresAt: r,
) {
    /**
     * Left empty; it gives a target for companion extension functions.
     */
    companion object
}
