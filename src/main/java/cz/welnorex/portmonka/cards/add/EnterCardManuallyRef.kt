/*
 * Function object that asks the view model to navigate to card creation.
 */
package cz.welnorex.portmonka.cards.add

class EnterCardManuallyRef(
    val viewModel: AddNewCardViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToCreateCard()
    }
}
