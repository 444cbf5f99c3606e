/*
 * Zero-argument callback that asks the view model to clearUnsupportedCodeType.
 */
package cz.welnorex.portmonka.cards.content.base

class ResetUnsupportedCodeTypeAdapter(
    private val viewModel: EditCardContentVM
) : () -> Unit {

    override fun invoke() = viewModel.clearUnsupportedCodeType()
}
