/*
 * Lets a no-argument callback clear the view model's pending gallery photo request.
 */
package cz.welnorex.portmonka.cards.detail

class ResetGalleryPhotoHandler(
    private val viewModel: CardPagerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.clearGalleryPhotoRequest()
    }
}
