/*
 * Shows the menu screen as a fragment whose whole view is a Compose tree, and onCreateView passes
 * the fragment itself into MenuComposable.
 */
package cz.welnorex.portmonka.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class MenuFragment : Navigator2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent {
            MenuComposable(this)
        }
    }

}
