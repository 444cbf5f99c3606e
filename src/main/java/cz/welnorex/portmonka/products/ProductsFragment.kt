/*
 * Fragment whose view is a Compose host; its content constructs ProductsFragmentContent with this
 * fragment and invokes it.
 */
package cz.welnorex.portmonka.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2 as BindingFragment

/**
 * BindingFragment is an import alias of navigation.Navigator2.
 */
class ProductsFragment : BindingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View  = setComposeContent(
        content = { ProductsFragmentContent(this)() }
    )
}
