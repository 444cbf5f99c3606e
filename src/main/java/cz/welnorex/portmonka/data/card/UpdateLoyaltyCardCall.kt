package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest

/**
 * The country code is looked up on every call, not stored in the request.
 */
internal suspend fun CardRepositoryImpl.updateLoyaltyCardCall(request: CreateLoyaltyCardRequest, cardId: Long): ApiResult<Unit> {
    return cardApi.updateLoyaltyCard(countryCode = fetchCountryCode(), cardId = cardId, loyaltyCardCreateRequest = request)
}
