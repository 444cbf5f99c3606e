package cz.welnorex.portmonka.leaflets.campaign

/**
 * Function reference class for displaying regions.
 */
internal class DisplayRegionsRef(private val viewModel: LeafletCampaignVM) : () -> Unit {
    /**
     * Only forwards to the view model and keeps no state of its own.
     */
    override fun invoke() {
        viewModel.showRegionSelection()
    }
}
