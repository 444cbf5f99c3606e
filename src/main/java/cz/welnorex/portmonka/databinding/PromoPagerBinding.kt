package cz.welnorex.portmonka.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.google.android.material.tabs.TabLayout
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout promo_pager: the tabs of the promotion's pages, which PagerObserver fills.
 */
class PromoPagerBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val tabs: TabLayout = root.requireViewById<TabLayout>(R.id.tabs)

    override fun bindViews() = Unit
}
