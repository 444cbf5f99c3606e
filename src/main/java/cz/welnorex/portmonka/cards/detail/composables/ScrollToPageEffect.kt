/*
 * Jumps the pager to the given page at once, with no animation, and suspends until it is done.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPageEffect(
    pagerState: PagerState,
    index: Int
) {
    pagerState.scrollToPage(index)
}
