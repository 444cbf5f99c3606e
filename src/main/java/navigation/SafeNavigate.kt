package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates by an action only when the current destination (or the graph) has it, so a second tap
 * after the screen already left does not crash.
 */
fun NavController.safeNavigate(@IdRes actionId: Int) {
    if (currentDestination?.getAction(actionId) != null || graph.getAction(actionId) != null) {
        navigate(actionId)
    }
}
