/*
 * Hosts the tutorial screen as a fragment whose view is Compose content, and passes the fragment
 * itself to TutorialComposable.
 */
package cz.welnorex.portmonka.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class TutorialFragment : Navigator2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent {
            TutorialComposable(this@TutorialFragment)
        }
    }
}
