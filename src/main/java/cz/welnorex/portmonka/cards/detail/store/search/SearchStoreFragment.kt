/*
 * On creation, hands two navigation arguments, info and launch type, to the view model through T.
 */
package cz.welnorex.portmonka.cards.detail.store.search

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.PromoSearchBinding

class SearchStoreFragment : BaseFragment<PromoSearchBinding, SearchStoreVM>(
    R.layout.promo_search, SearchStoreVM::class
) {
    private val args by navArgs<SearchStoreArgs>()
    private val layoutConfigValue = LayoutConfig(true, true)

    override val layoutConfig: LayoutConfig
        get() = layoutConfigValue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // This is done in onCreate rather than onViewCreated, so it runs once per fragment
            // instance instead of each time the view is recreated.
            T(args.info, args.launchType)
        }
    }

}
