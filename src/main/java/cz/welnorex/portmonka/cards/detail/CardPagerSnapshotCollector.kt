/*
 * Watches the pager's current page as a snapshot flow and passes each changed page index to
 * CardPagerTabIndexCollector. It suspends for as long as that collection runs.
 */
package cz.welnorex.portmonka.cards.detail

import android.app.Activity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun CardPagerSnapshotCollector(
    pagerState: PagerState,
    tabs: State<List<TabContent>>,
    activity: Activity,
    onPageSelected: (Int, Int) -> Unit,
    selectedTabIndex: MutableIntState,
    tabId: MutableIntState
) = snapshotFlow { pagerState.currentPage }
    .collect(CardPagerTabIndexCollector(tabs, activity, onPageSelected, selectedTabIndex, tabId))
