/*
 * Builds the opening-hours list item from StoreDetailUiState and a toggle callback.
 */
package cz.welnorex.portmonka.cards.detail.store

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class OpeningHoursToggleItem(
	private val uiState: StoreDetailUiState,
	private val onToggleOpeningHoursClicked: () -> Unit,
) {
	@Composable
	fun LazyItemScope.invoke() {
		// The expanded state comes from isOpeningHoursVisible, which is separate from the
		// isExpanded flag that the contacts item reads.
		OpeningHours(
			openingHours = uiState.openingHours,
			isExpanded = uiState.isOpeningHoursVisible,
			onToggleOpeningHoursClicked = onToggleOpeningHoursClicked,
		)
	}
}
