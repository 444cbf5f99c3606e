/*
 * Fragment extending Navigator2 whose view is a Compose hierarchy from setComposeContent, which
 * renders PromoDetailComposableContent built with this fragment and invoked immediately.
 */
package cz.welnorex.portmonka.promos.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class PromoDetailFragment :
    Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setComposeContent {
            PromoDetailComposableContent(this)()
        }
    }
}
