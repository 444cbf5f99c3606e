/*
 * Renders the categories screen as a composable that picks one of three states on each call. While
 * isLoading is true it shows only a progress box. Otherwise a non-empty list becomes a
 * three-column grid of category cells followed by a divider and the country promo box, and an
 * empty list shows the products error screen with a reload action. The constructor captures the
 * list and all callbacks once, and invoke reads them on every recomposition.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.designsystem.component.boxProgress
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.ProductsErrorScreen
import theme.Dimensions

class CategoriesContent constructor(
    categories: List<CategoriesItem>,
    onCategoryClicked: (CategoriesItem) -> Unit,
    country: Country,
    onOpenWebView: () -> Unit,
    onReloadClicked: () -> Unit
) {

    @Composable
    operator fun invoke(
        capturedReceiver: AnimatedContentScope,
        isLoading: Boolean,
    ) {
        // The loading flag wins over the data, so a list that is already filled stays hidden until
        // isLoading turns false.
        if (isLoading) {
            boxProgress()
        } else {
            // List emptiness is the only thing that chooses between grid and error screen, so a
            // load that yields zero categories looks the same as any other empty result.
            if (this.categories.isNotEmpty()) {
                // With three fixed columns, seven categories fill rows of 3, 3 and 1. The divider
                // and promo box then each take a row of their own.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(Dimensions.small150, Dimensions.normal100),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.small100),
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
                ) {
                    // One cell per category, then the divider and the promo box, each across the
                    // whole row, always after every category and in this order.
                    items(categories.size) { index ->
                        with(CategoryGridItem(categories, onCategoryClicked)) { invoke(index) }
                    }
                    // Here maxLineSpan is 3, so the divider starts a new row even when the last
                    // category row is only partly filled.
                    item(span = { GridItemSpan(maxLineSpan) }, content = CategoriesComposableSingletons.dividerItemLambda)
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        with(CountryItemContent(country, onOpenWebView)) { invoke() }
                    }
                }
            } else {
                // The reload callback is handed over unchanged, so retry behaviour depends
                // entirely on what the caller passed in.
                ProductsErrorScreen(this.onReloadClicked)
            }
        }
    }

    /**
     * These fields keep the constructor arguments for invoke, which reads them again each time it
     * recomposes.
     */
    private val categories: List<CategoriesItem> = categories
    private val onCategoryClicked: (CategoriesItem) -> Unit = onCategoryClicked
    private val country: Country = country
    private val onOpenWebView: () -> Unit = onOpenWebView

    private val onReloadClicked: () -> Unit = onReloadClicked
}
