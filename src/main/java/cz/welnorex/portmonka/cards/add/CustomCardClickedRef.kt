/*
 * Function object that asks the view model to start a new custom card.
 */
package cz.welnorex.portmonka.cards.add

class CustomCardClickedRef(
    val viewModel: AddNewCardViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.selectNewCard()
    }
}
