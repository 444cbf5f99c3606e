/*
 * No-argument callback that calls ProfileViewModel.clearDateOfBirthRequest on each invocation.
 */
package cz.welnorex.portmonka.profile

class ResetDateOfBirthAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearDateOfBirthRequest()
    }
}
