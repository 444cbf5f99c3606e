/*
 * Hosts the subcategories screen as a fragment whose whole view is Compose content from
 * setComposeContent.
 */
package cz.welnorex.portmonka.products.subcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class SubCategoriesFragment : Navigator2() {

    /**
     * No layout is inflated, so inflater and container go unused; the returned view is whatever
     * setComposeContent builds around the composable.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setComposeContent {
            // The fragment passes itself and its own title and top-bar callbacks.
            SubcategoriesComposable(
                this,
                onShowTitle = ::onShowTitle,
                onCreateTopBarActions = ::onCreateTopBarActions,
            )
        }
    }
}
