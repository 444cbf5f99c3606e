/*
 * Builds the detail screen's tab row: a padded TabRow in the primary container colour, with its
 * divider and indicator taken from TabsLambdas and its tabs drawn by TabRowContent. By default the
 * coroutine scope is remembered for this composition, so the scrolls started by tab clicks are
 * cancelled when Tabs leaves the composition.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.cards.detail.TabContent
import kotlinx.coroutines.CoroutineScope
import theme.AppTheme
import theme.Dimensions

@Composable
fun Tabs(
    selectedTabIndex: Int,
    tabs: List<TabContent>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {
    // The same selectedTabIndex goes to the TabRow and to TabRowContent, so the row's indicator
    // and the tab highlight point at the same tab.
    TabRow(
        modifier = modifier.padding(
            start = Dimensions.small100,
            end = Dimensions.small100,
            top = Dimensions.normal100,
            bottom = Dimensions.small100
        ),
        selectedTabIndex = selectedTabIndex,
        containerColor = AppTheme.colors.uiColors.primaryContainer,
        divider = TabsLambdas.placeholderLambda,
        indicator = TabsLambdas.tabPositionsLambda,
        tabs = {
            TabRowContent(tabs, selectedTabIndex, coroutineScope, pagerState)()
        }
    )
}
