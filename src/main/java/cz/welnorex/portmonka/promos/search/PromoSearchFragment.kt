package cz.welnorex.portmonka.promos.search

import android.os.Bundle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.PromoSearchBinding

class PromoSearchFragment :
    BaseFragment<PromoSearchBinding, PromoSearchViewModel>(
        R.layout.promo_search,
        PromoSearchViewModel::class,
    ) {
    override val layoutConfig = LayoutConfig(
        shouldShowNavigation = true,
        shouldShowToolbarBackButton = true,
    )

    /**
     * Loaded in onCreate so it runs once per fragment instance, not again when the view is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadSearch()
    }
}
