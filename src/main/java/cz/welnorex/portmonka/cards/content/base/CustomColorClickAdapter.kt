/*
 * Function object that forwards a picked custom colour to the view model's setCustomColor.
 */
package cz.welnorex.portmonka.cards.content.base

class CustomColorClickAdapter(
    private val viewModel: EditCardContentVM
) : (CustomCardColor) -> Unit {

    override fun invoke(color: CustomCardColor) = viewModel.setCustomColor(color)
}
