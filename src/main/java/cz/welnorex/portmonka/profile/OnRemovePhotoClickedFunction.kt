/*
 * Wraps a ProfileViewModel as a no-argument callback; each invocation calls its
 * removePhotoCoroutine method.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onRemovePhotoClicked].
 */
class OnRemovePhotoClickedFunction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.removePhotoCoroutine()
    }
}
