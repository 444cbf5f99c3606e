/*
 * Renders one pager page by calling that tab's content. The page must lie within the current tab
 * list.
 */
package cz.welnorex.portmonka.cards.detail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TabPageContent(
    private val tabs: State<List<TabContent>>
) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        tabs.value[page].content()
    }
}
