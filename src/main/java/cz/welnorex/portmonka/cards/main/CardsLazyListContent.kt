/*
 * Builds the main cards screen's lazy list: when applied to a LazyListScope, it adds a fixed
 * header item, an optional promo banner and then either a sort row with card rows or an
 * empty-state item. It only passes its constructor values and callbacks down to the composables
 * and changes no state itself. The order of the scope calls is the order items appear on screen.
 */
package cz.welnorex.portmonka.cards.main

import analytics.AnalyticsDelegate
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.cards.main.model.PromoBanner
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.net.model.banner.CardBanner
import dimens.AppDimens

/**
 * Used as a function value, so callers hand an instance wherever a LazyListScope builder lambda is
 * expected.
 */
class CardsLazyListContent(
    val listState: LazyListState,
    val analyticsDelegate: AnalyticsDelegate,
    val banner: CardBanner?,
    val isExpanded: Boolean,
    val onToggleBannerTextVisibility: () -> Unit,
    val onBannerClicked: (CardBanner) -> Unit,
    val loyaltyProgramList: List<LoyaltyCardProgramPair>,
    val sortType: SortType,
    val onSortButtonClicked: (SortType) -> Unit,
    val onCardClicked: (LoyaltyCardProgramPair) -> Unit,
    val onCardDeleteRequested: (LoyaltyCardProgramPair) -> Unit,
    val onAddCardClicked: () -> Unit,
    val onOpenEmailClicked: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        // The fixed key keeps this item's identity stable across recompositions; keys must stay
        // unique within one lazy list.
        scope.item(
            key = "storiesKey",
            content = {
                CalbedexMe(
                    listState = listState,
                    analyticsDelegate = analyticsDelegate,
                    modifier = Modifier
                        .padding(bottom = AppDimens.small150),
                )
            },
        )

        // With no banner nothing is added, so the sort row or empty state directly follows the
        // header.
        banner?.let {
            scope.item("bannerKey", content = {
                PromoBanner(
                    analyticsDelegate = analyticsDelegate,
                    cardBanner = it,
                    isExpanded = isExpanded,
                    onToggleBannerTextVisibility = onToggleBannerTextVisibility,
                    onPromoBannerTap = onBannerClicked,
                    modifier = Modifier
                        .padding(
                            start = AppDimens.small150,
                            end = AppDimens.small150,
                            bottom = AppDimens.small150,
                        ),
                )
            })
        }

        // Cards are shown two per row, so 5 cards give the sort row plus three card rows, the last
        // holding one card.
        if (loyaltyProgramList.isNotEmpty()) {
            // Added without a key, so this item is tracked by its position.
            scope.item {
                SortItem(
                    sortType = sortType,
                    onSortButtonClicked = onSortButtonClicked,
                    modifier = Modifier.padding(horizontal = AppDimens.small150)
                )
            }

            // each list item holds up to two cards
            scope.items(
                loyaltyProgramList.chunked(2),
                key = {
                    it.hashCode()
                },
                contentType = NullSelector,
                itemContent = {
                    CardListItemContent(
                        items = it,
                        onCardClicked = { card ->
                            onCardClicked.invoke(card)
                        },
                        onCardDeleted = { deletedCard ->
                            onCardDeleteRequested.invoke(deletedCard)
                        }
                    )
                },
            )
        } else {
            // Shown only for an empty card list, in place of the sort row, and offers scanning a
            // card or importing from email.
            scope.item {
                EmptyCards(
                    onScanCardClicked = onAddCardClicked,
                    onImportEmailsClicked = onOpenEmailClicked
                )
            }
        }
    }
}
