/*
 * Forwards a save action to the view model as a no-argument callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class SaveFunction(private val viewModel: CardPagerViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onSaveClicked()
    }
}
