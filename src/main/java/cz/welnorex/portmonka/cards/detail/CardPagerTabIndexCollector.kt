/*
 * Handles each selected pager page by storing its index and tab id, setting screen brightness from
 * the tab id, and then reporting both to onPageSelected.
 */
package cz.welnorex.portmonka.cards.detail

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class CardPagerTabIndexCollector(
    private val tabs: State<List<TabContent>>,
    private val activity: Activity,
    private val onPageSelected: (Int, Int) -> Unit,
    private val selectedTabIndex: MutableIntState,
    private val tabId: MutableIntState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        selectedTabIndex.intValue = value
        // The page index must lie within the tab list. The brightness choice below depends on this
        // tab id, not on the page position.
        tabId.intValue = tabs.value[value].id
        // Full brightness on tab 0, system default brightness on the others
        if (tabId.intValue == 0) {
            setScreenBrightness(activity, 1f)
        } else {
            setScreenBrightness(activity, -1f)
        }
        onPageSelected(selectedTabIndex.intValue, tabId.intValue)
    }
}
