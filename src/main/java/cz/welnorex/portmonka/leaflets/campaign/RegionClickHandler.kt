/*
 * Wraps a region so that any click reports that region's id and ignores the Long it receives.
 */
package cz.welnorex.portmonka.leaflets.campaign

/**
 * Handler for region click events.
 */
internal class RegionClickHandler(
    private val onRegionClick: (Long) -> Unit,
    private val region: LeafletCampaignRegion,
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        onRegionClick(region.id)
    }
}
