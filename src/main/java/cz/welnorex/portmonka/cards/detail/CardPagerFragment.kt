/*
 * Hosts the card pager as Compose content, passing the fragment itself as the navigator so the
 * composable can navigate through it.
 */
package cz.welnorex.portmonka.cards.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

internal class CardPagerFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setComposeContent {
            CardPagerComposable(navigator = this@CardPagerFragment)
        }
    }

}
