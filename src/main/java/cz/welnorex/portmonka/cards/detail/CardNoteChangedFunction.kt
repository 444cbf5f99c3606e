package cz.welnorex.portmonka.cards.detail

/**
 * Note-change callback; passes each new note text to the view model.
 */
internal class CardNoteChangedFunction(private val viewModel: CardPagerVM) :
    (String) -> Unit {

    override fun invoke(change: String) = viewModel.onCardNoteChanged(change)
}
