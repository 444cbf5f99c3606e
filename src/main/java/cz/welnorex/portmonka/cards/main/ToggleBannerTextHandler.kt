/*
 * Adapts a no-argument callback into a banner text visibility toggle.
 */
package cz.welnorex.portmonka.cards.main

class ToggleBannerTextHandler(private val viewModel: MainCardsVM) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleTextVisibility()
    }
}
