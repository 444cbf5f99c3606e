/*
 * Hosts the promotions screen as a Compose view by building a PromosFragmentContent for this
 * fragment and invoking it as the content.
 */
package cz.welnorex.portmonka.promos.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class PromosFragment : Navigator2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setComposeContent { PromosFragmentContent(this)() }
}
