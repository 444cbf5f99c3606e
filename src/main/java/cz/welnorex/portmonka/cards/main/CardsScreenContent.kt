/*
 * Top-level content of the cards screen inside a Box, animating between the loading and loaded
 * views keyed on loadingVisible. For each animated state it builds a CardsContent from the fields
 * held here and invokes it with that state's flag, so both sides of the transition share the same
 * data and callbacks.
 */
package cz.welnorex.portmonka.cards.main

import analytics2.AnalyticsLogger
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.data.card.CardItem
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.net.model.banner.CardBanner

internal class CardsScreenContent(
	private val loadingVisible: Boolean,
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
	operator fun BoxScope.invoke() {
		// The label names this transition for Compose tooling; targetState changes when
		// loadingVisible flips, so going from true to false animates from the progress view to the
		// list.
		AnimatedContent(
			targetState = loadingVisible,
			label = "animatedContent",
			content = { isLoading ->
				with(
					CardsContent(
						listState = listState,
						analyticsDelegate = analyticsDelegate,
						banner = banner,
						isExpanded = isExpanded,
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
				) { invoke(isLoading) }
			},
		)
	}
}
