/*
 * Deletes a card on the server through safeApiCall on the repository's network dispatcher and
 * returns that result to the caller in every case.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.deleteCardCoroutine(repo: CardRepositoryImpl, cardId: Long): ApiResult<Unit> {
    val response = safeApiCall(repo.dispatcher) {
        repo.cardApi.deleteLoyaltyCard(repo.fetchCountryCode(), cardId)
    }
    // The local copy is removed only after the server confirmed the deletion
    if (response.isSuccess()) {
        // The database work runs on a separate dispatcher from the API call; if the call fails,
        // the local row is kept as it was.
        withContext(repo.databaseDispatcher) { repo.cardDao.deleteCard(cardId) }
    }
    return response
}
