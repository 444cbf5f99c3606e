package navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.NavAction
import cz.welnorex.portmonka.MainScreenListener
import cz.welnorex.portmonka.TopBarActionsListener
import cz.welnorex.portmonka.topbar.TopBarAction

/**
 * Base of the fragments that host a Compose screen (see setComposeContent): the screen's
 * composable gets the fragment as its Navigator, and its NavActions run on the fragment's
 * NavController.
 */
open class Navigator2 : Fragment(), Navigator {

    /** The activity's top bar starts empty for each screen. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearTopBar()
    }

    override fun navigate(action: NavAction) {
        handleNavEvent(findNavController(), action)
    }

    /** Hands the screen's top-bar actions to the activity (MainActivity). */
    fun onCreateTopBarActions(actions: List<TopBarAction>) {
        (activity as? TopBarActionsListener)?.setTopBarActions(actions)
    }

    /** Shows the screen's title in the activity's top bar. */
    fun onShowTitle(title: String) {
        (activity as? MainScreenListener)?.setPendingUrl(title)
    }
}

/** Empties the activity's top bar: the screen before this one set its own title, seller logo and actions. */
fun Fragment.clearTopBar() {
    (activity as? TopBarActionsListener)?.setTopBarActions(emptyList())
    (activity as? MainScreenListener)?.run { setPendingUrl(null); setPendingAction(null) }
}
