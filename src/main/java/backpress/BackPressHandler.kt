package backpress

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Back on a cash-back screen: goes back in its navigation graph, or closes the activity from the
 * first screen. Once the fragment is gone the callback removes itself.
 */
class BackPressHandler(private val fragment: Fragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (!fragment.isAdded) {
            callback.remove()
            return
        }
        if (!fragment.findNavController().popBackStack()) {
            fragment.requireActivity().finish()
        }
    }
}
