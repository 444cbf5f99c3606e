/*
 * Zero-argument callback that starts a save through the view model's save method.
 */
package cz.welnorex.portmonka.cards.content.base

class SubmitClickAdapter(
    private val viewModel: EditCardContentVM
) : () -> Unit {

    override fun invoke() = viewModel.save()
}
