package navigation

import androidx.navigation.NavController
import app.analytics.NavAction
import cz.welnorex.portmonka.extensions.openExternalUrl

/**
 * Runs a NavAction on the controller: an action by its directions or destination id, a pop,
 * or a deep link (one the graph doesn't take opens outside the app).
 */
fun handleNavEvent(navController: NavController, action: NavAction) {
    when (action) {
        is NavAction.Action -> when {
            action.navDirections != null -> navController.navigate(action.navDirections, action.navOptions)
            action.resId != null -> navController.navigate(action.resId, action.navArgs, action.navOptions)
        }
        NavAction.Pop -> navController.popBackStack()
        is NavAction.Deeplink -> if (navController.graph.hasDeepLink(action.deepLink)) navController.navigate(action.deepLink)
            else navController.context.openExternalUrl(action.deepLink.toString())
    }
}
