/*
 * Passes the selected edit option id to the view model as a callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class EditCardFunction(private val viewModel: CardPagerViewModel) : (Int) -> Unit {
    override fun invoke(id: Int) = viewModel.onEditOptionSelected(id)
}
