package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.info.Side
import timber.log.Timber

/**
 * Loading is always reset in finally, and the edit is logged even on failure.
 */
suspend fun CardPagerVM.removePhotoCoroutine(side: Side) {
    loadingValue.value = true
    try {
        val result = cardRepository.findCardByNumber(cardId.toString(), side.fileName)
        if (result.isSuccess) {
            when (side) {
                Side.FRONT -> cardRepository.getCardSeller(cardId)
                Side.BACK -> cardRepository.updateSellerStore(cardId)
            }
            clearLogo(side)
        }
    } catch (e: java.lang.Exception) {
        Timber.d(e, "Error removing picture: ${e.message}")
        showErrorMessage.value = true
    } finally {
        loadingValue.value = false
        // The card id comes from the current UI state and may be null.
        logPhotoEdited(uiState.value.card?.loyaltyCard?.id)
    }
}
