/*
 * Renders one product row by mapping the product's fields onto the shared list item card and
 * sending the product's url to the click callback.
 */
package cz.welnorex.portmonka.products

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import cz.welnorex.portmonka.net.model.products.Products
import cz.welnorex.portmonka.products.common.ProductListItem

@Composable
fun LazyItemScope.ProductItemsContent(
    products: LazyPagingItems<Products>,
    index: Int,
    onProductClicked: (String) -> Unit
){
    // Indexing LazyPagingItems reads the item and lets paging fetch further pages as rows are
    // reached.
    val item = products[index]
    // A placeholder that is not loaded yet is null, so that row renders nothing.
    if(item != null) {
        ProductListItem(
            title = item.name,
            imageUrl = item.image,
            price = item.priceFrom,
            sellers = item.firstThreeSellers,
            remainingOffers = item.remainingCount,
            percentages = item.maxPercentageOfDiscount,
            clicked = {
                onProductClicked(item.url)
            },
            isForProduct = true,
            daysLeft = item.daysLeft
        )
    }
}
