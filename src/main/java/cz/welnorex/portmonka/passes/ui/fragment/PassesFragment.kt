/*
 * Shows the passes screen as tabs over a ViewPager2 of page fragments, one tab per Page value in
 * declaration order. On view creation it adds the scan menu, links tabs and pager, labels the
 * tabs, logs the initial filter event directly and then registers the callback that logs later
 * page switches.
 */
package cz.welnorex.portmonka.passes.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.adapters.PageFragmentAdapter
import app.analytics.AnalyticsEvent
import app.ui.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.databinding.TabbedFragmentBinding
import cz.welnorex.portmonka.passes.model.enums.Page
import app.view.base.BaseBindingFragment

class PassesFragment : BaseBindingFragment<TabbedFragmentBinding, PassesFragmentViewModel>(
    layoutId = ItemLayout.fragment_passes,
    viewModelClass = PassesFragmentViewModel::class
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the menu shows only while the view is resumed and goes
        // away with the view.
        requireActivity().addMenuProvider(
            PassesMenuProvider(this@PassesFragment),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding.viewPager.adapter = PageFragmentAdapter(this)

        TabLayoutMediator(
            binding.tabs,
            binding.viewPager,
            TabConfigurator(9)
        ).attach()

        // Tabs exist only after attach(), so labelling has to follow it; tab i gets
        // Page.values()[i], and an index with no tab is skipped.
        Page.values().forEachIndexed { index: Int, page: Page ->
            binding.tabs.getTabAt(index)?.setIcon(page.iconRes)
            binding.tabs.getTabAt(index)?.setText(page.titleRes)
        }

        logAnalytics(AnalyticsEvent("pk_pass_filter_all"))
        binding.viewPager.registerOnPageChangeCallback(PassesPageChangeCallback(this))
    }

    companion object
}
