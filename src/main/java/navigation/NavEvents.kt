package navigation

import androidx.navigation.NavController
import app.analytics.NavAction

/**
 * Runs a NavAction on the controller: an action by its directions or destination id, a pop,
 * or a deep link.
 */
fun handleNavEvent(navController: NavController, action: NavAction) {
    when (action) {
        is NavAction.Action -> when {
            action.navDirections != null -> navController.navigate(action.navDirections, action.navOptions)
            action.resId != null -> navController.navigate(action.resId, action.navArgs, action.navOptions)
        }
        NavAction.Pop -> navController.popBackStack()
        is NavAction.Deeplink -> navController.navigate(action.deepLink)
    }
}
