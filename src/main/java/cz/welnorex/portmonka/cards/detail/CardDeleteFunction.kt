/*
 * Exposes opening the view model's card delete confirmation as a no-argument callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class CardDeleteFunction(private val viewModel: CardPagerViewModel) : () -> Unit {

    override fun invoke() = viewModel.openCardDeleteConfirmation()
}
