/*
 * Adapts a no-argument callback into a card search request on the view model.
 */
package cz.welnorex.portmonka.cards.main

class SearchCardsHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onSearchCards()
    }
}
