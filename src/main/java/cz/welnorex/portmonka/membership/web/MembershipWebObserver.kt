package cz.welnorex.portmonka.membership.web

import androidx.lifecycle.Observer

/**
 * Shows the programme's sign-up page in the screen's web view.
 */
class MembershipWebObserver(private val fragment: MembershipWebFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.binding.webView.loadUrl(value)
    }
}
