/*
 * Adapts the top bar plus button into the view model's add card request.
 */
package cz.welnorex.portmonka.cards.main

class TopBarAddCardHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onAddCardClicked()
    }
}
