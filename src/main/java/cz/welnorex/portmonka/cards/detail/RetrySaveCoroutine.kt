/*
 * Retries the given card update actions; an empty result ends loading, and any other result sets
 * the error flag.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.data.card.CardUpdateLambda

suspend fun CardPagerViewModel.retrySaveCoroutine(actionList: List<CardUpdateLambda>) {
    val result = cardRepository.retryCardDetailUpdate(actionList)
    if (result.isEmpty()) {
        _loadingValue.value = false
    } else {
        _showErrorMessage.value = true
    }
}
