/*
 * Builds the overview screen from three lists fed by one OverviewViewModel. Each list gets an
 * adapter, a spacing decoration and an observer on its view model data, and the three open events
 * get observers too. Then it starts the load action, logs the dashboard event and loads the
 * pass-section image.
 */
package cz.welnorex.portmonka.overview

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import arch.decorator.GridSpaceItemDecoration
import arch.decorator.SpaceItemDecoration
import coil.load
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.OverviewBinding
import kotlinx.coroutines.launch

class OverviewFragment : BaseFragment<OverviewBinding, OverviewViewModel>(R.layout.overview, OverviewViewModel::class) {

    override val layoutConfig: LayoutConfig get() {
        return LayoutConfig(withSideNavigation = true, withBottomNavigation = true)
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Promos are spaced along the horizontal axis and the become-a-member cards along the
        // vertical one, both by the same dimension.
        val promosItemDecoration = SpaceItemDecoration(requireContext(), R.dimen.spacing_between_promos, SpaceItemDecoration.Orientation.HORIZONTAL)
        val cardMembershipItemDecoration = SpaceItemDecoration(requireContext(), R.dimen.spacing_between_promos, SpaceItemDecoration.Orientation.VERTICAL)
        // The span count comes from a resource, so it can differ by configuration, and the grid
        // decoration uses it to place the spacing.
        val topCardSpanCount = resources.getInteger(R.integer.span_count_top_cards)
        val topCardSpaceDecoration = GridSpaceItemDecoration(topCardSpanCount, resources.getDimensionPixelSize(R.dimen.spacing_between_top_cards))

        // The top cards and become-a-member lists get separate OverviewCardsAdapter instances that
        // both report to the one view model.
        binding.recyclerTopCards.adapter = OverviewCardsAdapter(viewModel)
        binding.recyclerPromos.adapter = PromosAdapter(viewModel)
        binding.recyclerBecomeAMember.adapter = OverviewCardsAdapter(viewModel)
        binding.recyclerTopCards.addItemDecoration(topCardSpaceDecoration)
        binding.recyclerPromos.addItemDecoration(promosItemDecoration)
        binding.recyclerBecomeAMember.addItemDecoration(cardMembershipItemDecoration)

        observeLiveData(viewModel.topCards, TopCardsObserver(this))
        observeLiveData(viewModel.promos, PromosObserver(this))
        observeLiveData(viewModel.becomeAMemberCards, BecomeAMemberObserver(this))
        observeEvent(viewModel.openCardEvent, OpenCardObserver(this))
        observeEvent(viewModel.openPromoEvent, OpenPromoObserver(this))
        observeEvent(viewModel.openBecomeAMemberEvent, OpenBecomeAMemberObserver(this))

        // This runs each time the view is created, and viewModelScope keeps it running if the view
        // is destroyed first.
        viewModel.apply {
            viewModelScope.launch(block = OverviewLoadAction(this, null))
        }

        logEvent("general_tab_dashboard")
        // The transformation takes a float stored as a dimension resource, read with
        // ResourcesCompat.getFloat.
        binding.imagePassSection.load(R.drawable.promo_image) {
            transformations(
                PassSectionTransformation(ResourcesCompat.getFloat(resources, R.dimen.coordinate_transform_pass_section))
            )
        }
    }
}
