/*
 * Shows the product screen body: a progress box while loading, otherwise a padded lazy column with
 * evenly spaced rows whose content comes from PagingListContent.
 */
package cz.welnorex.portmonka.products

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import cz.welnorex.portmonka.designsystem.component.boxProgress
import cz.welnorex.portmonka.net.model.products.Products
import theme.Dimensions

@Composable
fun AnimatedContentScope.ProductScreenContent(
    isLoading: Boolean,
    products: LazyPagingItems<Products>,
    onReload: () -> Unit,
    onProductClicked: (String) -> Unit
) {
    if (isLoading) {
        boxProgress()
    } else {
        LazyColumn(
            contentPadding = PaddingValues(Dimensions.small150),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
            content = remember(products, onReload, onProductClicked) {
                PagingListContent(products, onReload, onProductClicked)
            }
        )
    }
}
