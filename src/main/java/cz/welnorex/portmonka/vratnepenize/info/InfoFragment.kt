/*
 * Fragment for the info pager tab, bound to the fragment_info layout with InfoVM as its view
 * model.
 */
package cz.welnorex.portmonka.vratnepenize.info

import android.content.Context

import hc.LayoutIds
import resources.StringIds

import cz.welnorex.portmonka.core.BaseFragment
import base.PagerTab

import uc.FragmentInfoBinding

class InfoFragment : BaseFragment<FragmentInfoBinding, InfoVM>(
    LayoutIds.fragment_info, InfoVM::class
) {

    companion object {

        /**
         * Builds a new fragment with its localised tab title, wrapped in a PagerTab.
         */
        fun createTab(context: Context): PagerTab {
            val fragment = InfoFragment()
            val title = context.getString(StringIds.home_pager_tab_info)
            return PagerTab(title, fragment)
        }
    }
}
