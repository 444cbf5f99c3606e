/*
 * Shows the categories screen inside a fragment by returning a Compose-backed view from
 * onCreateView. That view is built from categoriesFragmentContent, given this fragment.
 */
package cz.welnorex.portmonka.products.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class CategoriesFragment : Navigator2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent(categoriesFragmentContent(this))
    }
}
