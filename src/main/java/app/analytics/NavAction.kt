package app.analytics

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

sealed interface NavAction {
    data class Action(
        val resId: Int? = null,
        val navArgs: Bundle? = null,
        val navDirections: NavDirections? = null,
        val navOptions: NavOptions? = null,
    ) : NavAction

    /**
     * A single shared instance, since popping carries no data.
     */
    data object Pop : NavAction

    /**
     * Navigates by URI rather than by destination id.
     */
    data class Deeplink(val deepLink: Uri) : NavAction

    companion object {
        /** The older view models' form: a destination (or action) id with its arguments. */
        operator fun invoke(navArgs: Bundle?, resId: Int): NavAction = Action(resId, navArgs)
    }
}
