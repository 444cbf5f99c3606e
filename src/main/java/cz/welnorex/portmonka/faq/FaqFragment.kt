/*
 * Shows the FAQ screen as a fragment whose view is FaqComposable, built through setComposeContent
 * in onCreateView.
 */
package cz.welnorex.portmonka.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class FaqFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent {
        FaqComposable()
    }
}
