/*
 * Wraps a ProfileViewModel as a no-argument callback; each invocation calls its requestDateOfBirth
 * method.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onDateOfBirthClicked].
 */
class OnDateOfBirthClickedFunction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestDateOfBirth()
    }
}
