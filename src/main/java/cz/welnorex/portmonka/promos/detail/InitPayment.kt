/*
 * Forwards straight to the view model's initPayment, adding no user checks of its own.
 */
package cz.welnorex.portmonka.promos.detail

class InitPayment(
    private val viewModel: PromoDetailVM
) {
    suspend operator fun invoke() = viewModel.initPayment()
}
