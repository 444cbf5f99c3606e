/*
 * Supplies one pager fragment per Page enum constant, in declaration order, handing the constant
 * to each fragment as a serialized argument.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageFragment

class PageFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	final override fun createFragment(position: Int): Fragment {

		// Position maps straight to the enum ordinal; getItemCount keeps it in range.
		val page = Page.values()[position]

		return PassesPageFragment().apply {
			arguments = Bundle().apply {
				putSerializable("ARG_PAGE", page)
			}
		}
	}


	final override fun getItemCount() = Page.values().size
}
