/*
 * Function object that forwards the Boolean show-name-label choice to setShowNameLabel.
 */
package cz.welnorex.portmonka.cards.content.base

class ShowNameLabelAdapter(
    private val viewModel: EditCardContentVM
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) = viewModel.setShowNameLabel(show)
}
