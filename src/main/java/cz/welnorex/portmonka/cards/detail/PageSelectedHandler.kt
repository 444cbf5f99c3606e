/*
 * Forwards both page indexes, in the same order, to the view model's page-selection handler.
 */
package cz.welnorex.portmonka.cards.detail

class PageSelectedHandler(
    private val viewModel: CardPagerViewModel
) : (Int, Int) -> Unit {

    override fun invoke(selectedIndex: Int, currentSelectedIndex: Int) {
        viewModel.onPageSelected(selectedIndex, currentSelectedIndex)
    }
}
