package cz.welnorex.portmonka.cards.main

/**
 * Passes a plain () -> Unit callback on to onRefresh.
 */
class RefreshHandler(private val viewModel: MainCardsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
