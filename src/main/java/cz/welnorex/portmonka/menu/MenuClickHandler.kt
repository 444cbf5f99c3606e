/*
 * Wraps the view model as a callback that forwards each MenuEntry to onMenuClicked.
 */
package cz.welnorex.portmonka.menu

import menuitems.MenuEntry

internal class MenuClickHandler(private val viewModel: MenuVM) : (MenuEntry) -> Unit {
    override fun invoke(item: MenuEntry) = viewModel.onMenuClicked(item)
}
