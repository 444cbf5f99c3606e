/*
 * Draws a horizontal divider with Dimensions.normal100 padding above and below; as a
 * LazyGridItemScope extension it can only be called from a lazy grid item.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.Dimensions

@Composable
internal fun LazyGridItemScope.CategoriesDividerItem() {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = Dimensions.normal100),
    )
}
