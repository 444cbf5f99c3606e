/*
 * Promo search screen that uses the PromosVM view model type with bottom and side navigation
 * shown. It reloads promotions in onCreate, so the reload runs once each time the fragment is
 * created, not each time its view is recreated.
 */
package cz.welnorex.portmonka.promos.search

import android.os.Bundle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.PromoSearchBinding
import cz.welnorex.portmonka.promos.main.PromosVM

class PromoSearchFragment :
    BaseFragment<PromoSearchBinding, PromosVM>(
        R.layout.promo_search,
        PromosVM::class,
    ) {
    override val layoutConfig = LayoutConfig(
        withBottomNavigation = true,
        withSideNavigation = true,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.reloadPromotions()
    }
}
