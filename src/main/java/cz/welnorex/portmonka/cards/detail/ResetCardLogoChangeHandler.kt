/*
 * Lets a no-argument callback clear the view model's pending card logo photo request.
 */
package cz.welnorex.portmonka.cards.detail

class ResetCardLogoChangeHandler(
    private val viewModel: CardPagerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.clearEditCardLogoPhotoRequest()
    }
}
