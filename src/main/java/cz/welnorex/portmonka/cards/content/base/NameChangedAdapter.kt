/*
 * Function object that passes each changed name string to the view model's setName.
 */
package cz.welnorex.portmonka.cards.content.base

class NameChangedAdapter(
    private val viewModel: EditCardContentVM
) : (String) -> Unit {

    override fun invoke(name: String) = viewModel.setName(name)
}
