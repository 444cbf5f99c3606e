/*
 * Hosts the leaflet detail screen in a fragment whose view is a Compose container showing the
 * shared detail composable.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class LeafletDetailFragment : Navigator2() {
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent(LeafletDetailComposables.detailComposable)
    }
}
