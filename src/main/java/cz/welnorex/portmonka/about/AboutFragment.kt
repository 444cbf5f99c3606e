/*
 * Shows the About screen as a fragment whose whole view is the Compose content that
 * setComposeContent builds from AboutComposable.
 */
package cz.welnorex.portmonka.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class AboutFragment : Navigator2() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent { AboutComposable() }
}
