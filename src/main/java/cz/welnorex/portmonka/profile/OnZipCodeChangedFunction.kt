/*
 * Adapts ProfileViewModel to a one-string callback that passes each received zip code unchanged to
 * setZipCode.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onZipCodeChanged].
 */
class OnZipCodeChangedFunction(
    private val viewModel: ProfileViewModel
) : (String) -> Unit {
    override fun invoke(zipCode: String) {
        viewModel.setZipCode(zipCode)
    }
}
