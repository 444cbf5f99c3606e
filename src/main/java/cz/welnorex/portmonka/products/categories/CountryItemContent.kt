/*
 * Fills the full-width grid item after the categories with the promo box for the given country.
 * Clicking the box invokes onOpenWebView with no arguments.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.ProductsPromoBox

class CountryItemContent constructor(country: Country, onOpenWebView: () -> Unit) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        ProductsPromoBox(this@CountryItemContent.country, onClick = this@CountryItemContent.onOpenWebView)
    }

    private val country: Country = country
    private val onOpenWebView: () -> Unit = onOpenWebView
}
