package cz.welnorex.portmonka.cards.detail.map

import cz.welnorex.portmonka.net.model.card.Store

/**
 * Keys by store id, so ids must be unique; a duplicate key crashes LazyColumn.
 */
internal fun ItemKeyProvider(uiState: MapUiState) =
    { index: Int, item: Store ->
        item.id
    }
