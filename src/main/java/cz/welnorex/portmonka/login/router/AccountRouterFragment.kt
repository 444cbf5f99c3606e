/*
 * Supplies the fragment's view by building Compose content that renders AccountRouterComposable.
 */
package cz.welnorex.portmonka.login.router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class AccountRouterFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setComposeContent {
        // The qualified this passes the fragment instance itself, not any receiver the content
        // lambda may have.
        AccountRouterComposable(this@AccountRouterFragment)
    }
}
