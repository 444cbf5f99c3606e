/*
 * Hosts the map screen as a fragment whose view is built with setComposeContent, passing the
 * fragment itself to MapComposable as its navigator.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class MapFragment : Navigator2() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setComposeContent {
        MapComposable(navigator = this@MapFragment)
    }
}
