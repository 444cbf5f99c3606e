/*
 * Forwards each changed note string to the view model as a one-argument callable.
 */
package cz.welnorex.portmonka.cards.detail

internal class CardNoteChangedFunction(private val viewModel: CardPagerViewModel) :
    (String) -> Unit {

    override fun invoke(change: String) = viewModel.onNoteChanged(change)
}
