package cz.welnorex.portmonka.membership.list

import adapters.MembershipListAdapter
import androidx.lifecycle.Observer
import cards.CardItem
import com.google.android.material.snackbar.Snackbar
import cz.welnorex.portmonka.R

/** The list shows the programmes as they are loaded. */
class MembershipListItemsObserver(private val fragment: MembershipListFragment) : Observer<List<CardItem>> {
    override fun onChanged(value: List<CardItem>) {
        (fragment.binding.recyclerCards.adapter as? MembershipListAdapter)?.items = value
    }
}

/** A failed load is told in a snackbar. */
class MembershipListErrorObserver(private val fragment: MembershipListFragment) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        Snackbar.make(fragment.binding.root, R.string.cards_list_loading_fail, Snackbar.LENGTH_LONG).show()
    }
}
