/*
 * Adds the front-page options menu and forwards its items to the fragment's view model.
 * onCreateMenu inflates the menu and tints the "more" and "back page" icons with the primary
 * color. onMenuItemSelected returns true for those two items and false for any other, so other
 * menu providers can still handle them.
 */
package cz.welnorex.portmonka.passes.ui.fragment.front

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.MenuProvider
import cz.welnorex.portmonka.passes.ColorResources
import cz.welnorex.portmonka.passes.MenuResources
import cz.welnorex.portmonka.passes.ViewIds

class FrontPageMenuProvider(private val fragment: FrontPageFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(MenuResources.menu_pass_front_page, menu)

        val menuIconMore = menu.findItem(ViewIds.actionMore).icon
        val menuIconBackSide = menu.findItem(ViewIds.actionBackPage).icon
        // SRC_IN keeps each icon's shape (its alpha) and replaces its color with the primary
        // color.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            fragment.requireContext().getColor(ColorResources.primary),
            BlendModeCompat.SRC_IN
        )
        // mutate() gives the icon its own drawable state, so the filter does not spread to other
        // uses of the same icon; the safe calls skip items without an icon.
        menuIconMore?.mutate()?.colorFilter = colorFilter
        menuIconBackSide?.mutate()?.colorFilter = colorFilter
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        ViewIds.actionMore -> {
            // The model answers by emitting showTypeChooserDialog, which the fragment shows as a
            // dialog.
            fragment.viewModel.onMoreClicked()
            true
        }

        ViewIds.actionBackPage -> {
            // The model logs the rotate event and emits showBackPage, which the fragment turns
            // into navigation.
            fragment.viewModel.onBackPageClicked()
            true
        }

        else -> false
    }

}
