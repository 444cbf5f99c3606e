/*
 * Adapts a no-argument callback into a request for the view model to refresh.
 */
package cz.welnorex.portmonka.cards.main

class RefreshHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
