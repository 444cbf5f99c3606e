/*
 * Pushes the seller filter options of loaded products into the view model.
 */
package cz.welnorex.portmonka.products

import androidx.paging.compose.LazyPagingItems
import cz.welnorex.portmonka.net.model.products.Products

suspend fun ApplyProductListCoroutine(
    productItems: LazyPagingItems<Products>,
    viewModel: ProductsViewModel
) {

    productItems.itemSnapshotList.items.forEach { product ->
        val sellers = product.filterSeller ?: emptyList()
        viewModel.updateFilterItems(sellers)
    }

}
