/*
 * Function object that passes a clicked card row to the view model's card selection.
 */
package cz.welnorex.portmonka.cards.add

class CardClickedRef(
    val viewModel: AddNewCardViewModel,
) : (AddCardListItem.CardItem) -> Unit {

    override fun invoke(item: AddCardListItem.CardItem) {
        viewModel.selectCard(item)
    }
}
