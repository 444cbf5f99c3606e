/*
 * Reloads the stories view whenever the card list scrolls back to its first item.
 */
package cz.welnorex.portmonka.cards.main

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import widget.StoriesView

suspend fun StoriesScrollCollector(listState: LazyListState, storiesView: StoriesView) {
    snapshotFlow {
        listState.firstVisibleItemIndex
    }.collect {
        // snapshotFlow emits the start value and then only changes, so this fires once per return
        // to the top.
        if (it == 0) {
            storiesView.loadData(storiesView.retryCount)
        }
    }
}
