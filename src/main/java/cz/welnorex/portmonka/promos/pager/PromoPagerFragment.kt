/*
 * Hosts a pager of promotion pages and opens the promo passed in its navigation arguments. After
 * the base class sets up the view, it attaches a PagerObserver to the view model's page list. It
 * then asks the view model to open the promo by id and title, and logs a promo_open_detail
 * analytics event with that title.
 */
package cz.welnorex.portmonka.promos.pager

import app.analytics4.AnalyticsEvents
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.navArgs
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.base.pager.BasePagerFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.PromoPagerBinding

class PromoPagerFragment :
    BasePagerFragment<PromoPagerBinding, PromoPagerVM>(
        R.layout.promo_pager,
        PromoPagerVM::class,
    ) {
    private val args by navArgs<PromoPagerArgs>()
    override val layoutConfig = LayoutConfig(
        withBottomNavigation = true,
        withSideNavigation = true,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view = view,
            savedInstanceState = savedInstanceState
        )
        viewModel.pages.observe(
            observer = PagerObserver(fragment = this)
        )
        // The id is read from the launch type nested in the navigation argument, and the title
        // comes from the same argument.
        viewModel.openPromo(
            promoId = args.promo.launchType.promoId,
            promoTitle = args.promo.title,
        )
        logEvent(
            "promo_open_detail",
            AnalyticsEvents.titleBundle(args.promo.title)
        )
    }

    /**
     * Only the back button is consumed: it returns true after delegating navigation to the view
     * model, and any other item returns false so other handlers can process it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.back_button -> {
                viewModel.onNavigateUp()
                true
            }
            else -> false
        }
    }
}
