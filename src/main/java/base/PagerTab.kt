package base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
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

    override fun createFragment(position: Int): Fragment {
        val fragment = tabs[position].fragment
        return FragmentFactory().instantiate(fragment.javaClass.classLoader!!, fragment.javaClass.name).also { copy ->
            fragment.arguments?.let { copy.arguments = Bundle(it) }
        }
    }
}
