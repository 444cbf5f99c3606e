/*
 * Picks the cards screen body for one AnimatedContent state: a progress indicator while loading,
 * otherwise a LazyColumn whose items come from CardsLazyListContent, built from the banner, cards,
 * sort state and callbacks stored here. CardsScreenContent creates it for each animated state and
 * calls invoke with that state's flag.
 */
package cz.welnorex.portmonka.cards.main

import analytics2.AnalyticsLogger
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.data.card.CardItem
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.designsystem.component.boxProgress
import cz.welnorex.portmonka.net.model.banner.CardBanner

internal class CardsContent(
	private val listState: LazyListState,
	private val analyticsDelegate: AnalyticsLogger,
	private val banner: CardBanner,
	private val isExpanded: Boolean,
	private val onToggleBannerTextVisibility: () -> Unit,
	private val onBannerClicked: (CardBanner) -> Unit,
	private val cards: List<CardItem>,
	private val sortType: SortType,
	private val onSortButtonClicked: (SortType) -> Unit,
	private val onCardClicked: (CardItem) -> Unit,
	private val onCardDeleteRequested: (CardItem) -> Unit,
	private val onAddCardClicked: () -> Unit,
	private val onOpenEmailClicked: () -> Unit,
) {

	@Composable
	operator fun AnimatedContentScope.invoke(isLoading: Boolean) {
		// isLoading is a parameter rather than a field, so the outgoing and incoming states of a
		// transition can each render their own branch.
		if (isLoading) {
			boxProgress()
		} else {
			// The same listState goes to both the column and the content builder.
			LazyColumn(
				state = listState,
				content = CardsLazyListContent(
					listState = listState,
					analyticsDelegate = analyticsDelegate,
					banner = banner,
					isBannerExpanded = isExpanded,
					onToggleBannerTextVisibility = onToggleBannerTextVisibility,
					onBannerClicked = onBannerClicked,
					cards = cards,
					sortType = sortType,
					onSortButtonClicked = onSortButtonClicked,
					onCardClicked = onCardClicked,
					onCardDeleteRequested = onCardDeleteRequested,
					onAddCardClicked = onAddCardClicked,
					onOpenEmailClicked = onOpenEmailClicked,
				)
			)
		}
	}
}
