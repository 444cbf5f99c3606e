/*
 * Wraps a ProfileViewModel as a no-argument callback; each invocation calls its requestCameraPhoto
 * method.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onCameraPhotoClicked].
 */
class OnCameraPhotoClickedFunction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestCameraPhoto()
    }
}
