package cz.welnorex.portmonka.promos.detail

class GetActivatedUserPromo(
    private val viewModel: PromoDetailVM
) {
    /**
     * Thin wrapper; all behaviour lives in the view model's getActivatedUserPromo.
     */
    suspend operator fun invoke() = viewModel.getActivatedUserPromo()
}
