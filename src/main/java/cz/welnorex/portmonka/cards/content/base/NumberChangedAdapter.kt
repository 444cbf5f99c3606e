/*
 * Function object that passes each changed number string to the view model's setNumber.
 */
package cz.welnorex.portmonka.cards.content.base

class NumberChangedAdapter(
    private val viewModel: EditCardContentVM
) : (String) -> Unit {

    override fun invoke(number: String) = viewModel.setNumber(number)
}
