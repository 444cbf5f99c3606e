/*
 * Renders ProductsComposable for a fragment and routes the title and top-bar callbacks to the
 * fragment's methods.
 */
package cz.welnorex.portmonka.products

import androidx.compose.runtime.Composable

class ProductsFragmentContent(private val fragment: ProductsFragment) {
    @Composable operator fun invoke() {
        ProductsComposable(
            fragment::onShowTitle,
            fragment::onCreateTopBarActions,
        )
    }
}
