/*
 * Exposes the view model's openScanScreen as a no-argument click callback.
 */
package cz.welnorex.portmonka.promos.detail

class ScanClickHandler(
    private val viewModel: PromoDetailVM,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.openScanScreen()
    }
}
