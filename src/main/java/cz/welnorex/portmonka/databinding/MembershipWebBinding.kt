package cz.welnorex.portmonka.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.membership.web.MembershipWebVM
import uc.ViewModelBinding

/**
 * Binding of layout membership_web: the web view (MembershipWebObserver loads it) and the call to
 * action, which goes to MembershipWebVM.
 */
class MembershipWebBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val webView: WebView = root.requireViewById<WebView>(R.id.webView)
    val buttonMembershipCta: Button = root.requireViewById<Button>(R.id.buttonMembershipCta)

    init {
        buttonMembershipCta.setOnClickListener { (vmVariable as MembershipWebVM?)?.onMembershipCtaClicked() }
    }

    override fun bindViews() = Unit
}
