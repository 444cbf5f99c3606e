/*
 * Forwards an email address to the view model's requestEmailOpen as a one-argument callback.
 */
package cz.welnorex.portmonka.promos.detail

class OpenEmailHandler(
    private val viewModel: PromoDetailVM,
) : ((String) -> Unit) {
    override fun invoke(email: String) {
        viewModel.requestEmailOpen(email)
    }
}
