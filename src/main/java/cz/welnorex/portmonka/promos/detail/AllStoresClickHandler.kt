/*
 * Wraps the view model's openMap call as a no-argument callback for the all-stores click.
 */
package cz.welnorex.portmonka.promos.detail

class AllStoresClickHandler(
    private val viewModel: PromoDetailVM
) : (() -> Unit) {
    override fun invoke() {
        viewModel.openMap()
    }
}
