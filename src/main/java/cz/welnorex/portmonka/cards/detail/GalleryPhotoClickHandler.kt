/*
 * Lets a no-argument callback ask the view model for a gallery photo.
 */
package cz.welnorex.portmonka.cards.detail

class GalleryPhotoClickHandler(
    private val viewModel: CardPagerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.requestGalleryPhoto()
    }
}
