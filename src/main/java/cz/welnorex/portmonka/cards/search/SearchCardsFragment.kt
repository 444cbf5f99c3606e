/*
 * Hosts the card search screen in a fragment: onCreateView returns a Compose view built by
 * setComposeContent.
 */
package cz.welnorex.portmonka.cards.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2 as ComposeNavigationFragment

class SearchCardsFragment : ComposeNavigationFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent {
        // The fragment itself is passed as navigator, so the screen navigates through this
        // fragment's navigation base class.
        SearchCardsComposable(navigator = this)
    }
}
