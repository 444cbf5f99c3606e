/*
 * Hosts the store detail screen as Compose content and passes the inherited onShowTitle so the
 * composable can put the seller name in the top bar.
 */
package cz.welnorex.portmonka.cards.detail.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class StoreDetailFragment : Navigator2() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent { StoreDetailComposable(onShowTopBarSellerName = ::onShowTitle) }
}
