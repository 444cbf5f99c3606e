package cz.welnorex.portmonka.cards.main

/**
 * Passes the callback on to onToggleBannerTextVisibility; it takes no arguments.
 */
class ToggleBannerTextHandler(private val viewModel: MainCardsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleBannerTextVisibility()
    }
}
