/*
 * Adapts a no-argument callback into a view model request to add a card.
 */
package cz.welnorex.portmonka.cards.main

class AddNewCardHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onAddCardClicked()
    }
}
