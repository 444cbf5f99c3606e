/*
 * Wraps a country in a lazy-list item that draws a promo box, and routes its clicks to the
 * callback given at construction.
 */
package cz.welnorex.portmonka.products.subcategories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.ProductsPromoBox

class CountrySectionItem(
    private val country: Country,
    private val onOpenCustomTab: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ProductsPromoBox(
            country = country,
            onClick = onOpenCustomTab
        )
    }
}
