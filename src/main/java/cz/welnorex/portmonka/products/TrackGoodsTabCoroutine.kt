/*
 * Logs the general_tab_goods event once through the view model's logEvent.
 */
package cz.welnorex.portmonka.products

suspend fun TrackGoodsTabCoroutine(
    viewModel: ProductsViewModel
) {

    viewModel.logEvent(tag = "general_tab_goods")

}
