/*
 * Wraps a top bar for use inside an AnimatedVisibility block. It picks a title and the up-arrow
 * state from the app state, and it makes the up arrow navigate back.
 */
package cz.welnorex.portmonka

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import cz.welnorex.portmonka.topbar.TopBar
import cz.welnorex.portmonka.topbar.TopBarAction
import seller.Seller2 as Seller

@Composable
fun AnimatedVisibilityScope.AnimatedTopBarContent(
    appState: PortmonkaAppState?,
    topBarTitle: String?,
    navController: NavController,
    seller: Seller,
    topBarActions: List<TopBarAction>
) {
    // The current destination's label wins. The title argument is used only when the state,
    // destination or label is null, and an empty result is then passed on as no title.
    val appBarLabel = appState?.currentDestination?.label?.toString() ?: topBarTitle
    TopBar(
        hasUpArrow = appState?.hasUpArrow == true,
        title = appBarLabel?.ifEmpty { null },
        onUpArrowClicked = remember(navController) { { navController.navigateUp() } },
        seller = seller,
        actions = topBarActions,
    )
}
