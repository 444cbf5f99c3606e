/*
 * Renders one pre-grouped row of cards as a lazy-list item, chosen by index from items and handed
 * to CardsRow with the click and delete callbacks.
 */
package cz.welnorex.portmonka.cards.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.data.card.CardItem
import theme.Dimensions as AppDimens

internal class CardListItemContent(
	private val items: List<List<CardItem>>,
	private val onCardClicked: (CardItem) -> Unit,
	private val onCardDeleteRequested: (CardItem) -> Unit,
) {
	@Composable
	operator fun LazyItemScope.invoke(index: Int) {
		// An index outside items throws; the padding covers the top and the sides only, leaving no
		// bottom inset.
		CardsRow(
			cards = items[index],
			onCardClicked = onCardClicked,
			onCardDeleteRequested = onCardDeleteRequested,
			modifier = Modifier.padding(
				top = AppDimens.small150,
				start = AppDimens.small150,
				end = AppDimens.small150,
			)
		)
	}
}
