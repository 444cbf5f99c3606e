/*
 * Decides whether this promo can be activated and writes the answer into the detail view model's
 * flags. Only a DYNAMIC-code promo that the user does not own triggers a stock fetch, with the
 * loader shown around it. A null id or source returns early and leaves checkAvailability
 * unchanged.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource

class CheckPromoAvailability(
    private val promoId: Long?,
    private val codeSource: PromoCodeResource?,
    private val owned: Boolean,
    private val viewModel: PromoDetailVM
) {
    suspend operator fun invoke() {
        val id = promoId ?: return
        val resource = codeSource ?: return

        // Example: a STATIC promo that is not owned gives activable true, and an owned promo gives
        // false, both without any fetch.
        if (resource != PromoCodeResource.DYNAMIC || owned) {
            viewModel.activable.value = (codeSource == PromoCodeResource.STATIC) && !owned
            viewModel.checkAvailability.value = false
            return
        }

        viewModel.loadingVisibleFlow.value = true
        val newData = viewModel.promotionRepository.fetchStock(id)
        if (newData != null) {
            viewModel.activable.value = newData.available > 0
        } else {
            viewModel.showAvailabilityCheckError.value = true
        }

        viewModel.loadingVisibleFlow.value = false
        viewModel.checkAvailability.value = false
    }
}
