package cz.welnorex.portmonka.promos.detail

/**
 * Starts a scan through the view model.
 */
class ScanClickHandler(
    private val viewModel: PromoDetailViewModel,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.onScanClicked()
    }
}
