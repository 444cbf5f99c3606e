/*
 * Draws one seller row of the filter list. It takes the item at the given index and reads its
 * checked state by seller id, so an id missing from the map shows as unchecked. FiltersItem gets a
 * remembered callback that reports toggles with that id.
 */
package cz.welnorex.portmonka.products.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cz.welnorex.portmonka.products.subcategories.FilterItem

class FilterItemComposable(
    private val items: List<FilterItem>,
    private val selectionStates: Map<Int, Boolean>,
    private val onSelectionChanged: (sellerId: Int, isSelected: Boolean) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        val isSelected = selectionStates.getOrDefault(item.sellerId, false)
        // Keyed on the callback and the item, so the same instance lives through recompositions
        // until either of them changes.
        val onSelect = remember(onSelectionChanged, item) {
            FilterSelectionCallback(onSelectionChanged, item)
        }

        FiltersItem(
            sellerName = item.sellerName,
            checked = isSelected,
            sellerImage = item.sellerLogo,
            onCheckedChange = onSelect
        )
    }
}
