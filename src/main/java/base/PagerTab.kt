package base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A page of a tabbed pager: its tab title and its screen.
 */
data class PagerTab(val title: String, val fragment: Fragment)

/**
 * Shows the tabs' screens in a ViewPager2 hosted by host.
 */
class PagerTabAdapter(host: Fragment, private val tabs: List<PagerTab>) : FragmentStateAdapter(host) {
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int) = tabs[position].fragment
}
