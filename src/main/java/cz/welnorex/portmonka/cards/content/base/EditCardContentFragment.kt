/*
 * Fragment whose whole view is Compose content: onCreateView builds an EditCardContentView around
 * this fragment, invokes it inside setComposeContent and returns the resulting View.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class EditCardContentFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setComposeContent {
            EditCardContentView(fragment = this@EditCardContentFragment)()
        }
    }
}
