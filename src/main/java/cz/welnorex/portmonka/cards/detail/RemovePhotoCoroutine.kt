/*
 * Deletes one side's stored card image, then clears that side's logo in the repository and in
 * view-model state. A loading flag stays raised while this runs, and any failure sets the error
 * flag.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.info.Side
import timber.log.Timber

suspend fun CardPagerViewModel.removePhotoCoroutine(side: Side) {
    _loadingValue.value = true
    try {
        val result = cardRepository.removeCardImage(cardId.toString(), side.fileName)
        if (result.isSuccess()) {
            when (side) {
                Side.FRONT -> cardRepository.clearLogoFront(cardId)
                Side.BACK -> cardRepository.clearLogoBack(cardId)
            }
            clearLogo(side)
        } else {
            _showErrorMessage.value = true
        }
    } catch (e: java.lang.Exception) {
        Timber.d(e, "Error removing picture: ${e.message}")
        _showErrorMessage.value = true
    } finally {
        _loadingValue.value = false
        logPhotoEdited(uiState.value.card?.loyaltyCard?.id)
    }
}
