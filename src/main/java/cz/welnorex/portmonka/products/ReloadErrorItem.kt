/*
 * List item that shows ProductsErrorScreen and passes the reload callback through unchanged.
 */
package cz.welnorex.portmonka.products

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.products.common.ProductsErrorScreen

@Composable
fun LazyItemScope.ReloadErrorItem(
    onReload: () -> Unit
) {

    ProductsErrorScreen(onReload)

}
