package cz.welnorex.portmonka.promos.detail

/**
 * Named adapter so the screen receives a stable callback object instead of a fresh lambda each
 * recomposition.
 */
class AllStoresClickHandler(
    private val viewModel: PromoDetailViewModel
) : (() -> Unit) {
    override fun invoke() {
        viewModel.onAllStoresClicked()
    }
}
