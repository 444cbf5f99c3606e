/*
 * Renders one store row through StoreItem, followed by a divider that separates it from the next
 * row.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import model.Store2 as Store
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider

@Composable
internal fun LazyItemScope.ShopItemContent(
    index: Int,
    uiState: MapUiState,
    item: Store,
    onShopClicked: (Store) -> Unit,
) {
    StoreItem(
        store = item,
        onStoreClicked = onShopClicked,
    )
    // Only rows before the last get a divider: with 3 stores, indices 0 and 1 draw one and index 2
    // does not.
    if (index < uiState.stores.size - 1) {
        PortmonkaHorizontalDivider()
    }
}
