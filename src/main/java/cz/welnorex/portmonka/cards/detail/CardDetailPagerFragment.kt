/*
 * Shows a card detail pager. It passes the navigation arguments to the view model and feeds three
 * observed view-model values into the data binding. It also forwards five menu items to view-model
 * calls.
 */
package cz.welnorex.portmonka.cards.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.navArgs
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.base.pager.BasePagerFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.CardDetailPagerBinding

class CardDetailPagerFragment : BasePagerFragment<CardDetailPagerBinding, CardDetailPagerVM>(
    R.layout.card_detail_pager, CardDetailPagerVM::class
) {
    /**
     * The generated args object is read lazily, so index and id are only available once the
     * fragment has its arguments.
     */
    val args by navArgs<CardDetailArgs>()
    private val layoutConfigValue = LayoutConfig(true, false)

    /**
     * Every read returns the same LayoutConfig instance rather than building a new one.
     */
    override val layoutConfig: LayoutConfig
        get() = layoutConfigValue

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            observe(d0()) { binding.barcodeParams = it }
            observe(e0()) { binding.bindPromoCount(it) }
            observe(f0()) { binding.isBarcodeAvailable(it) }
            // This is called last, after the three observers above are attached, with the index
            // and id taken from the navigation arguments.
            k0(args.index, args.id)
        }
    }

    /**
     * Returns true for each of the five handled menu ids after forwarding the click to the view
     * model, and false for any other id.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.menu_move -> {
                viewModel.m0()
                true
            }

            R.id.menu_share -> {
                viewModel.n0()
                true
            }

            R.id.menu_rename -> {
                viewModel.o0()
                true
            }

            R.id.menu_delete -> {
                viewModel.P()
                true
            }

            R.id.menu_properties -> {
                viewModel.p0()
                true
            }

            else -> false
        }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
