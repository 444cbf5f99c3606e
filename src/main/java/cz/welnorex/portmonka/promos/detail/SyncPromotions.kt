package cz.welnorex.portmonka.promos.detail

class SyncPromotions(
    private val viewModel: PromoDetailVM
) {
    /**
     * Thin wrapper; all behaviour lives in the view model's syncPromotions.
     */
    suspend operator fun invoke() = viewModel.syncPromotions()
}
