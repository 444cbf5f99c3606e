/*
 * Builds the key lambda for the store list, keying each row by its store id and ignoring the
 * index.
 */
package cz.welnorex.portmonka.cards.detail.map

import model.Store2 as Store

internal fun ItemKeyProvider(uiState: MapUiState) =
    { index: Int, item: Store ->
        item.id
    }
