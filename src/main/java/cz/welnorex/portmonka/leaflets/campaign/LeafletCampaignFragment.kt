/*
 * Fragment whose whole view is Compose content from setComposeContent, rendering
 * LeafletCampaignComposable with this fragment as its argument.
 */
package cz.welnorex.portmonka.leaflets.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class LeafletCampaignFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setComposeContent { LeafletCampaignComposable(this) }
    }
}
