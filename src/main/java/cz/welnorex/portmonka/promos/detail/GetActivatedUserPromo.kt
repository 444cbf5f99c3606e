package cz.welnorex.portmonka.promos.detail

class GetActivatedUserPromo(
    private val viewModel: PromoDetailVM
) {
    /**
     * Thin wrapper; all behaviour lives in the repository's getUserPromotion.
     */
    suspend operator fun invoke() = viewModel.promotionRepository.getUserPromotion(viewModel.promoId)
}
