/*
 * Exposes the view model's sharePromotion as a no-argument click callback.
 */
package cz.welnorex.portmonka.promos.detail

class ShareClickHandler(private val viewModel: PromoDetailVM) : (() -> Unit) {
    override fun invoke() {
        viewModel.sharePromotion()
    }
}
