package cz.welnorex.portmonka.leaflets.campaign

/**
 * Function reference class for region selection callback.
 */
internal class RegionChangedRef(private val viewModel: LeafletCampaignVM) : (Long) -> Unit {
    /**
     * Forwards the selected region id to the view model unchanged.
     */
    override fun invoke(id: Long) {
        viewModel.selectRegion(id)
    }
}
