/*
 * Wraps a ProfileViewModel as a no-argument callback; each invocation calls its
 * requestGalleryPhoto method.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onGalleryPhotoClicked].
 */
class OnGalleryPhotoClickedFunction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestGalleryPhoto()
    }
}
