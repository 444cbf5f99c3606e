/*
 * Renders the bottom sheet's scrollable store list, one ShopItemContent row per entry in
 * uiState.stores, and passes each row click up through onShopClicked.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import model.Store2 as Store

@Composable
internal fun ColumnScope.BottomSheetContent(
    uiState: MapUiState,
    listState: LazyListState,
    onShopClicked: (Store) -> Unit,
) {
    LazyColumn(
        state = listState,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are keyed by store id through ItemKeyProvider, so ids must be unique within
        // uiState.stores, or the lazy list throws on duplicate keys.
        itemsIndexed(
            items = uiState.stores,
            key = ItemKeyProvider(uiState),
            contentType = ItemContentTypeProvider(uiState),
        ) { index, item ->
            ShopItemContent(
                index = index,
                item = item,
                onShopClicked = onShopClicked,
                uiState = uiState,
            )
        }
    }
}
