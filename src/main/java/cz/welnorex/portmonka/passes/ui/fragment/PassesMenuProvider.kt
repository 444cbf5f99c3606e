/*
 * Adds the pass menu to the host activity and turns a tap on the scan action into a scan on the
 * hosting PassesActivity.
 */
package cz.welnorex.portmonka.passes.ui.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import cz.welnorex.portmonka.passes.MenuResources
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity

class PassesMenuProvider(
    private val fragment: PassesFragment
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(MenuResources.menu_pass, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true only for the scan action and leaves other items unhandled; a host that
        // isn't a PassesActivity gets no scan, though the tap still counts as handled.
        if (menuItem.itemId == ViewIds.actionScanPass) {
            (fragment.activity as? PassesActivity)?.scan()
            return true
        }
        return false
    }
}
