/*
 * Adapts ProfileViewModel to a Long callback that passes each received date-of-birth value
 * unchanged to setDateOfBirth.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onDateOfBirthConfirmed].
 */
class OnDateOfBirthConfirmedFunction(
    private val viewModel: ProfileViewModel
) : (Long) -> Unit {
    override fun invoke(dateOfBirth: Long) {
        viewModel.setDateOfBirth(dateOfBirth)
    }
}
