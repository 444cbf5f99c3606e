/*
 * Forwards a share request to the view model as a no-argument callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class ShareCardFunction(private val viewModel: CardPagerViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onShareClicked()
    }
}
