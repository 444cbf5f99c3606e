package cz.welnorex.portmonka.promos.pager

import androidx.lifecycle.Observer
import cz.welnorex.portmonka.R

/**
 * Shows the promotion pager's pages as its tabs: the offer, then its stores and the seller's card
 * where the promotion has them.
 */
class PagerObserver(private val fragment: PromoPagerFragment) : Observer<PromoPagerState> {
    override fun onChanged(value: PromoPagerState) {
        val tabs = fragment.binding.tabs
        tabs.removeAllTabs()
        tabs.addTab(tabs.newTab().setText(R.string.card_detail_tab_promotions))
        if (value.hasStores) tabs.addTab(tabs.newTab().setText(R.string.card_detail_tab_stores))
        if (value.hasLoyaltyProgram) tabs.addTab(tabs.newTab().setText(R.string.card_detail_tab_card))
    }
}
