package cz.welnorex.portmonka.promos.detail

/**
 * Passes the entered code through unchanged.
 */
class ActivateWithCodeHandler(
    private val viewModel: PromoDetailVM,
) : ((String) -> Unit) {
    // Launches the activation on the IO dispatcher inside the view model's scope
    override fun invoke(code: String) {
        viewModel.activateWithCode(code)
    }
}
