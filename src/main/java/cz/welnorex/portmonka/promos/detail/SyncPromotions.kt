package cz.welnorex.portmonka.promos.detail

class SyncPromotions(
    private val viewModel: PromoDetailVM
) {
    /**
     * Thin wrapper; all behaviour lives in the repository's refreshPromotions.
     */
    suspend operator fun invoke() = viewModel.promotionRepository.refreshPromotions()
}
