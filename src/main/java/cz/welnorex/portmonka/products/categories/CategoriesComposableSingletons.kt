/*
 * Keeps the category screen's composable lambdas in one object, so the divider item and the
 * preview reuse single lambda instances.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object CategoriesComposableSingletons {
    val dividerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        CategoriesDividerItem()
    }
    private val previewLambda: @Composable () -> Unit = {
        CategoriesPreview()
    }
}
