/*
 * Passes each PromoNextStep from a button click straight to the view model's handleIntent.
 */
package cz.welnorex.portmonka.promos.detail

class ButtonClickHandler(
    private val viewModel: PromoDetailVM
) : ((PromoNextStep) -> Unit) {

    override fun invoke(intent: PromoNextStep) {
        viewModel.handleIntent(intent)
    }
}
