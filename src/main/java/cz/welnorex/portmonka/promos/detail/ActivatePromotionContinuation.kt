/*
 * Raises the loading flag and activates the current promotion through the repository; a null or
 * failed result shows the activation error and clears loading, while success logs an analytics
 * event and calls checkPromoResolved.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.core.os.bundleOf

suspend fun PromoDetailVM.activatePromotion() {
    loadingVisibleFlow.value = true
    val promoId = uiState.value.promotion?.id
    val promoTitle = uiState.value.promotion?.title
    if (promoId == null) return
    val result = promotionRepository.activatePromotion(promoId)
    if (result == null || !result.isSuccess()) {
        showActivationError.value = true
        loadingVisibleFlow.value = false
    } else {
        logEvent(bundleOf("title" to promoTitle), "promo_coupon_activated")
        checkPromoResolved()
    }
}
