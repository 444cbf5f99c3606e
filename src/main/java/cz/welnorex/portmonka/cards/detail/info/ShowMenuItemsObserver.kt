package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * Shows the card info screen's menu items (edit or save) in the pager's menu.
 */
class ShowMenuItemsObserver(private val fragment: CardInfoFragment) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) = fragment.pagerViewModel.setVisibleMenuItems(value)
}
