package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import kotlinx.coroutines.withContext

/**
 * Returns the API result; the local card row is rewritten only when the call succeeded.
 */
internal suspend fun CardRepositoryImpl.updateLoyaltyCardCoroutine(
    name: String,
    number: String,
    code: String,
    codeType: String,
    nameEnabled: Boolean,
    cardColor: String,
    iconColor: String,
    iconCode: String,
    cardId: Long
): ApiResult<Unit> {
    // the two optional fields between nameEnabled and the colors keep their defaults
    val request = CreateLoyaltyCardRequest(name, number, code, codeType, nameEnabled, color = cardColor, iconColor = iconColor, iconCode = iconCode)
    // The network call runs on databaseDispatcher through safeApiCall, which wraps it into an
    // ApiResult.
    val result = safeApiCall(dispatcher = databaseDispatcher) {
        updateLoyaltyCardCall(request, cardId)
    }
    // update the local data once the server took the change
    if (result.isSuccess()) {
        withContext(databaseDispatcher) { cardDao.updateCard(cardId, name, number, code, cardColor, iconColor, iconCode, fromApiKey(codeType), nameEnabled) }
    }

    // The caller sees only the API result; a local update has already happened.
    return result
}
