/*
 * Wraps a ProfileViewModel as a no-argument callback that calls saveProfileCoroutine when invoked.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onSaveClicked].
 */
class OnSaveClickedFunction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.saveProfileCoroutine()
    }
}
