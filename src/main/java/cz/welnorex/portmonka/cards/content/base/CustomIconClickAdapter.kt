/*
 * Function object that forwards a picked custom icon to the view model's setCustomCardIcon.
 */
package cz.welnorex.portmonka.cards.content.base

class CustomIconClickAdapter(
    private val viewModel: EditCardContentVM
) : (CustomCardIcon) -> Unit {

    override fun invoke(icon: CustomCardIcon) = viewModel.setCustomCardIcon(icon)
}
