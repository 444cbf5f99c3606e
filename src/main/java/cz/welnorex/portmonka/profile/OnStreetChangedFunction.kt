/*
 * Adapts ProfileViewModel to a one-string callback that passes each received street unchanged to
 * setStreet.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onStreetChanged].
 */
class OnStreetChangedFunction(
    private val viewModel: ProfileViewModel
) : (String) -> Unit {
    override fun invoke(street: String) {
        viewModel.setStreet(street)
    }
}
