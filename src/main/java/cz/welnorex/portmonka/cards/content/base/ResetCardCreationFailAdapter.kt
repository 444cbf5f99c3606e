/*
 * Zero-argument callback that asks the view model to clearCardCreationFail.
 */
package cz.welnorex.portmonka.cards.content.base

class ResetCardCreationFailAdapter(
    private val viewModel: EditCardContentVM
) : () -> Unit {

    override fun invoke() = viewModel.clearCardCreationFail()
}
