/*
 * Lays out the bottom navigation bar only when an app state exists and asks for it; otherwise the
 * Column is empty. Tabs come from MainTab.entries, and a tap is routed to the state's top-level
 * navigation, using a callback remembered per state.
 */
package cz.welnorex.portmonka

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun NavHostColumnContent(appState: PortmonkaAppState?) {
    Column {
        if (appState != null && appState.shouldShowBottomBar) {
            PortmonkaBottomBar(
                destinations = MainTab.entries,
                currentDestination = appState.currentDestination,
                onNavigateToDestination = remember(appState) { { route -> appState.navigateToTopLevelDestination(route) } },
            )
        }
    }
}
