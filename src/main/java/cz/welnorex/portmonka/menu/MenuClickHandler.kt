package cz.welnorex.portmonka.menu

import cz.welnorex.portmonka.menu.ClickableItem

/**
 * A function type, so it passes wherever a click callback is expected.
 */
internal class MenuClickHandler(private val viewModel: MenuVM) : (ClickableItem) -> Unit {
    override fun invoke(item: ClickableItem) = viewModel.onMenuClicked(item)
}
