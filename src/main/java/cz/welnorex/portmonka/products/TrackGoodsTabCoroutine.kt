package cz.welnorex.portmonka.products

/**
 * Records the goods tab event through the view model.
 */
suspend fun TrackGoodsTabCoroutine(
    viewModel: ProductsViewModel
) {

    viewModel.logEventWithDefaults("general_tab_goods")

}
