package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.NavAction

/**
 * Base of the fragments that host a Compose screen (see setComposeContent): the screen's
 * composable gets the fragment as its Navigator, and its NavActions run on the fragment's
 * NavController.
 */
open class Navigator2 : Fragment(), Navigator {

    override fun navigate(action: NavAction) {
        handleNavEvent(findNavController(), action)
    }
}
