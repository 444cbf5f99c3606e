/*
 * Fills a lazy list with one entry per add-card item, keyed by each item's key and drawn by the
 * composable that matches its subtype, with the search text and click callbacks passed through.
 */
package cz.welnorex.portmonka.cards.add

import androidx.compose.foundation.lazy.LazyListScope

class CardListContent(
    val items: List<AddCardListItem>,
    val onCardClicked: (AddCardListItem.CardItem) -> Unit,
    val onCustomCardClicked: () -> Unit,
    val searchText: String,
    val onSearchTextChanged: (String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keys must be unique across items, since Compose lazy lists reject duplicate keys.
        scope.items(
            count = items.size,
            key = { index -> items[index].key },
            contentType = { null },
        ) { index ->
            when (val item = items[index]) {
                is AddCardListItem.SearchItem -> SearchItem(searchText, onSearchTextChanged)
                is AddCardListItem.SectionTitleItem -> SectionTitleItem(item)
                is AddCardListItem.CardItem -> CardItem(item, onCardClicked)
                AddCardListItem.CustomCardItem -> CustomCardItem(onCustomCardClicked)
            }
        }
    }
}
