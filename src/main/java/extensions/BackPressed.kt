package extensions

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/** Runs onBack instead of the usual back navigation while fragment's view lives. */
fun handleBackPressed(fragment: Fragment, onBack: () -> Unit) {
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { onBack() }
}
