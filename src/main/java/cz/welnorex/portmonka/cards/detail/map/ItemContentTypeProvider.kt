/*
 * Builds the content-type lambda for the store list; it returns null for every item, so all rows
 * share one type.
 */
package cz.welnorex.portmonka.cards.detail.map

import model.Store2 as Store

internal fun ItemContentTypeProvider(uiState: MapUiState) =
    { index: Int, item: Store ->
        null
    }
