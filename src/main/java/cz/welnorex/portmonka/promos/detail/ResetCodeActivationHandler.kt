/*
 * Wraps the view model's clearCodeActivationState call as a no-argument callback.
 */
package cz.welnorex.portmonka.promos.detail

class ResetCodeActivationHandler(
    private val viewModel: PromoDetailVM,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.clearCodeActivationState()
    }
}
