/*
 * Lists membership cards in a RecyclerView with both navigation bars shown. onCreate resolves the
 * titles from string resources and passes them to the view model before any view exists. The view
 * then observes items and error events. It also attaches an adapter built from the view model,
 * plus extra-small vertical spacing between cards.
 */
package cz.welnorex.portmonka.membership.list

import adapters.MembershipListAdapter
import android.os.Bundle
import android.view.View
import arch.decorator.SpaceItemDecoration
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.MembershipListBinding

class MembershipListFragment :
    BaseFragment<MembershipListBinding, MembershipListVM>(
        R.layout.membership_list, MembershipListVM::class,
    ) {

    override val layoutConfig = LayoutConfig(
        withSideNavigation = true,
        withBottomNavigation = true,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.membership_title)
        val subtitle = getString(R.string.membership_subtitle)
        // Because this runs in onCreate rather than onViewCreated, it happens once per fragment
        // instance and not on every view recreation.
        viewModel.setTitles(title, subtitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.items, MembershipListItemsObserver(this))
        observeEvent(viewModel.error, MembershipListErrorObserver(this))

        val spaceDecoration = SpaceItemDecoration(
            requireContext(),
            R.dimen.space_xs,
            SpaceItemDecoration.Orientation.VERTICAL
        )

        // The adapter is given the view model itself, not a list. Items reach the screen
        // separately through MembershipListItemsObserver.
        binding.recyclerCards.adapter = MembershipListAdapter(viewModel)
        binding.recyclerCards.addItemDecoration(spaceDecoration)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
