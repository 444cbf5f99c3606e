/*
 * Shows or hides the top bar as the app state asks, animating it in both directions. The bar's
 * content is delegated to AnimatedTopBarContent, which runs inside the AnimatedVisibilityScope
 * this block provides.
 */
package cz.welnorex.portmonka

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavController
import cz.welnorex.portmonka.topbar.TopBarAction
import seller.Seller2 as Seller

@Composable
fun AnimatedTopBarLambda(
    appState: PortmonkaAppState?,
    topBarTitle: String?,
    navController: NavController,
    seller: Seller,
    topBarActions: List<TopBarAction>
) {
    // A null state counts as hidden, so the bar stays off until a state exists.
    val shouldShowTopBar = appState?.shouldShowTopBar ?: false
    // Three effects in each direction run together, each lasting 200 ms with FastOutSlowInEasing.
    // On enter the bar slides down, grows from its top edge, and settles from 1.1 to full scale.
    // On exit it slides up, collapses toward its top edge, and grows to 1.5 while disappearing.
    AnimatedVisibility(
        visible = shouldShowTopBar,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing
            )
        ) + expandVertically(
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing
            ),
            expandFrom = Alignment.Top
        ) + scaleIn(
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing
            ),
            initialScale = 1.1f
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing
            )
        ) + shrinkVertically(
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing
            ),
            shrinkTowards = Alignment.Top
        ) + scaleOut(
            animationSpec = tween(
                durationMillis = 200,
                easing = FastOutSlowInEasing
            ),
            targetScale = 1.5f
        )
    ) { 
        // The content is called with this block's AnimatedVisibilityScope as receiver, which its
        // extension signature requires.
        AnimatedTopBarContent(appState, topBarTitle, navController, seller, topBarActions)
    }
}
