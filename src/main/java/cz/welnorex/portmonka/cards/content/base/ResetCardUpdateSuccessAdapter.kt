/*
 * Zero-argument callback that asks the view model to clearCardUpdateSuccess.
 */
package cz.welnorex.portmonka.cards.content.base

class ResetCardUpdateSuccessAdapter(
    private val viewModel: EditCardContentVM
) : () -> Unit {

    override fun invoke() = viewModel.clearCardUpdateSuccess()
}
