/*
 * Animates the store list to its first item once, on first composition. It calls
 * onShopListAutoScrolled only after that scroll completes, and skips it if the effect is cancelled
 * first.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun ListAutoScrollEffect(
    listState: LazyListState,
    onShopListAutoScrolled: () -> Unit,
) {
    LaunchedEffect(Unit) {
        listState.animateScrollToItem(index = 0)
        onShopListAutoScrolled()
    }
}
