package cz.welnorex.portmonka.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import cz.welnorex.portmonka.core.BaseFragment

class TutorialFragment : BaseFragment() {
    /**
     * The view is built entirely from Compose content; no XML layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent(this) {
            TutorialComposable(this@TutorialFragment, null, null)
        }
    }
}
