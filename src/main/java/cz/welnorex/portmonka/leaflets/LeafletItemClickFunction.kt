/*
 * Forwards a leaflet click to the view model's navigateToCampaign with the given id.
 */
package cz.welnorex.portmonka.leaflets

internal fun LeafletItemClickFunction(viewModel: DeeplinkViewModel, id: Long) {
    viewModel.navigateToCampaign(id)
}
