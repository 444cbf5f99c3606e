package cz.welnorex.portmonka.leaflets

/**
 * Only the leaflet id reaches the view model, never the whole item.
 */
internal fun LeafletItemClickFunction(viewModel: LeafletsViewModel, id: Long) {
    viewModel.onLeafletItemClicked(id)
}
