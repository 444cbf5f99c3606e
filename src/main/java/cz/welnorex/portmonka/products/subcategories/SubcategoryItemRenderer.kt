/*
 * Draws the subcategory at a given position as a product list row. Taps on that row are passed to
 * the click callback with the item.
 */
package cz.welnorex.portmonka.products.subcategories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.products.common.ProductListItem

class SubcategoryItemRenderer(
    private val items: List<SubcategoryItem>,
    private val onSubcategoryClicked: (SubcategoryItem) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or List.get throws.
        val item = items[index]
        // isForProduct is false because these rows show subcategories, which carry product counts
        // and a starting price.
        ProductListItem(
            title = item.name,
            imageUrl = item.image,
            price = item.priceFrom,
            sellers = item.sellerImages,
            clicked = { onSubcategoryClicked(item) },
            remainingOffers = item.remainingCount,
            productsCount = item.productsCount,
            isForProduct = false
        )
    }
}
