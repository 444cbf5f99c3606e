/*
 * Adapts ProfileViewModel to a one-string callback that passes each received city unchanged to
 * setCity.
 */
package cz.welnorex.portmonka.profile

/**
 * Function reference to [ProfileViewModel.onCityChanged].
 */
class OnCityChangedFunction(
    private val viewModel: ProfileViewModel
) : (String) -> Unit {
    override fun invoke(city: String) {
        viewModel.setCity(city)
    }
}
