package homepager

import androidx.lifecycle.Observer
import base.PagerTab
import base.PagerTabAdapter
import com.google.android.material.tabs.TabLayoutMediator
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.account.notsigned.AccountNotSignedFragment
import cz.welnorex.portmonka.vratnepenize.account.signed.AccountSignedFragment
import cz.welnorex.portmonka.vratnepenize.activity.VratnePenizeActivity
import cz.welnorex.portmonka.vratnepenize.home.pager.HomePagerFragment
import cz.welnorex.portmonka.vratnepenize.info.InfoFragment
import cz.welnorex.portmonka.vratnepenize.store.StoreListFragment

/**
 * After the automatic login: fills the home pager with the account tab (signed in or not, as the
 * login left it), the info tab and the store tab, and follows the view model's page switches.
 */
class InitHomePagerObserver(private val fragment: HomePagerFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val context = fragment.requireContext()
        val loggedIn = (fragment.activity as? VratnePenizeActivity)?.viewModel?.loginEvent?.value == true
        val accountTab = PagerTab(
            context.getString(R.string.home_pager_tab_account),
            if (loggedIn) AccountSignedFragment() else AccountNotSignedFragment()
        )
        val tabs = listOf(accountTab, InfoFragment.createTab(context), StoreListFragment.createTab(context))
        val binding = fragment.binding
        binding.viewPager.adapter = PagerTabAdapter(fragment, tabs)
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position -> tab.text = tabs[position].title }.attach()
        binding.viewPager.setCurrentItem(HomePagerFragment.INITIAL_PAGE_INDEX, false)
        fragment.observe(fragment.viewModel.changeAdapterScreen) { page ->
            fragment.binding.viewPager.currentItem = page.index
        }
    }
}
