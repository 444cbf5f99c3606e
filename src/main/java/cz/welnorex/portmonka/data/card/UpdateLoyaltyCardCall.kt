/*
 * Sends a card update for the current country code and returns the raw response for the caller to
 * wrap.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest

internal suspend fun CardRepositoryImpl.updateLoyaltyCardCall(request: CreateLoyaltyCardRequest, cardId: Long): retrofit2.Response<Unit> {
    return cardApi.updateLoyaltyCard(country = fetchCountryCode(), cardId = cardId, createLoyaltyCardRequest = request)
}
