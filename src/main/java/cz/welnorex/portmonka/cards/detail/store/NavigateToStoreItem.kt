/*
 * Builds the navigate-to-store list item from StoreDetailUiState and a click callback.
 */
package cz.welnorex.portmonka.cards.detail.store

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class NavigateToStoreItem(
	private val uiState: StoreDetailUiState,
	private val onNavigateToStoreClicked: () -> Unit,
) {
	@Composable
	fun LazyItemScope.invoke() {
		// A null storeName is passed on as an empty string.
		NavigateToStore(
			storeName = uiState.storeName ?: "",
			storeAddress = uiState.storeAddress,
			onNavigateToStoreClicked = onNavigateToStoreClicked,
		)
	}
}
