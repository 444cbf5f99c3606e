package navigation

import app.analytics.NavAction

/**
 * What a screen needs to move on: a composable gets it from its hosting fragment and hands it
 * each NavAction the view model asks for.
 */
interface Navigator {
    fun navigate(action: NavAction)
}
