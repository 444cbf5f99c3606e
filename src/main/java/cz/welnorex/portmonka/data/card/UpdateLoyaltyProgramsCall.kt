/*
 * Requests loyalty programs for the current country, passing the stored programs hash, which is
 * null when none is stored.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.card.LoyaltyProgramsResponse

internal suspend fun CardRepositoryImpl.updateLoyaltyProgramsCall(): retrofit2.Response<LoyaltyProgramsResponse> {
    return cardApi.getLoyaltyPrograms(country = fetchCountryCode(), hash = cardDao.getProgramsHash())
}
