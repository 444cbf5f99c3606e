/*
 * Draws the label inside a sort button: the text names the sort order this button stands for, and
 * the full headline color marks it as the selected order while the others are dimmed.
 */
package cz.welnorex.portmonka.cards.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.sort.SortType
import theme.AppTheme

internal class SortButtonContent(
	private val assignedSortType: SortType,
	private val selectedSortType: SortType,
) {
	@Composable
	operator fun RowScope.invoke() {
		Text(
			text = when (assignedSortType) {
				SortType.ALPHABETICALLY -> stringResource(id = R.string.cards_sorted_alphabetically_label)
				SortType.MOST_USED -> stringResource(id = R.string.cards_sorted_most_used_label)
			},
			color = if (selectedSortType == assignedSortType) {
				AppTheme.colors.textColors.headline
			} else {
				// Unselected buttons use the headline color at 30% alpha.
				AppTheme.colors.textColors.headline.copy(alpha = .3f)
			},
			style = AppTheme.typography.button.small,
		)
	}
}
