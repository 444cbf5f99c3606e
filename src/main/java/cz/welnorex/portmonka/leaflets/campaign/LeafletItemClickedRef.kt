package cz.welnorex.portmonka.leaflets.campaign

import app.leaflet.LeafletClickData

/**
 * Function reference class for the leaflet item click callback.
 */
internal class LeafletItemClickedRef(private val viewModel: LeafletCampaignVM) :
    (LeafletClickData) -> Unit {
    /**
     * Passes the click data unchanged to the view model, with no filtering.
     */
    override fun invoke(clickData: LeafletClickData) {
        viewModel.onLeafletClicked(clickData)
    }
}
