/*
 * Function object that passes each changed code string to the view model's setCode.
 */
package cz.welnorex.portmonka.cards.content.base

class CodeChangedAdapter(
    private val viewModel: EditCardContentVM
) : (String) -> Unit {

    override fun invoke(code: String) = viewModel.setCode(code)
}
