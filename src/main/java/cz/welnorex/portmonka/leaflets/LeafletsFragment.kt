/*
 * Shows the leaflets screen by setting Compose content as this Navigator2 fragment's view. It
 * hands the fragment itself to LeafletsComposable.
 */
package cz.welnorex.portmonka.leaflets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class LeafletsFragment : Navigator2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent {
            LeafletsComposable(this@LeafletsFragment)
        }
    }
}
