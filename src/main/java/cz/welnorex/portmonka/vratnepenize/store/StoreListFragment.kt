/*
 * Puts the store list on screen as one pager tab and connects it to its view model. After the base
 * setup, the fragment passes the view model's one-shot link and toast events to their observers.
 * It also sends pull-to-refresh gestures to the view model's refresh.
 */
package cz.welnorex.portmonka.vratnepenize.store

import android.content.Context
import android.os.Bundle
import android.view.View
import stores.OpenStoreLinkObserver
import stores.ToastObserver
import hc.LayoutIds
import resources.StringIds
import cz.welnorex.portmonka.core.BaseFragment as BaseArchFragment
import base.PagerTab as TabItem
import uc.FragmentStoreListBinding

class StoreListFragment : BaseArchFragment<FragmentStoreListBinding, StoreListVM>(
    layoutRes = LayoutIds.fragment_store_list,
    viewModelClass = StoreListVM::class
) {

    companion object {

        /**
         * Each call builds a new fragment instance, titled from a string resource.
         */
        fun createTab(context: Context): TabItem = TabItem(
            fragment = StoreListFragment(),
            title = context.getString(StringIds.home_pager_tab_stores)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.openStoreLinkEvent, OpenStoreLinkObserver(this))
        observe(viewModel.toastEvent, ToastObserver(this))

        // The refresh indicator is not reset here; the view model clears progressRefreshState when
        // its refresh finishes.
        binding.swipeRefreshStoreList.setOnRefreshListener { viewModel.refreshStoreList() }
    }
}
