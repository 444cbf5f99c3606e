/*
 * Emits one Tab for each entry in the list and gives the tab at the selected index a rounded
 * primary-colour background. A tap starts a coroutine in the given scope that jumps the pager to
 * that tab's index. The selected index is not changed here, so the highlight moves only when the
 * caller recomposes with a new index, for example selectedTabIndex 1 with three tabs highlights
 * the middle one.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cz.welnorex.portmonka.cards.detail.TabContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.Dimensions

internal class TabRowContent(
    private val tabs: List<TabContent>,
    private val selectedTabIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke() {
        for (index in tabs.indices) {
            val isTabSelected = index == selectedTabIndex
            // Only the selected tab gets the background. The size is added afterwards for every
            // tab, so all tabs share the same small-button size.
            val modifier = when {
                isTabSelected -> Modifier.background(
                    color = AppTheme.colors.actionColors.primary,
                    shape = RoundedCornerShape(Dimensions.defaultCornerRadius)
                )
                else -> Modifier
            }
            // The click lambda is remembered per scope, pager and index, so each tab keeps the
            // same lambda across recompositions unless one of these changes.
            Tab(
                selected = isTabSelected,
                onClick = remember(coroutineScope, pagerState, index) {
                    { coroutineScope.launch { scrollToPageEffect(pagerState, index) } }
                },
                modifier = modifier.size(size = Dimensions.smallButtonHeight),
                selectedContentColor = Color.White,
                unselectedContentColor = AppTheme.colors.uiColors.primaryContainer,
                text = {
                    TabLabelContent(tabs[index], isTabSelected)()
                }
            )
        }
    }
}
