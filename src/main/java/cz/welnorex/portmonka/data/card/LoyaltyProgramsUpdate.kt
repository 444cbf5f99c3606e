/*
 * Fetches loyalty programs for the current country and sends the last known content hash. The
 * network result becomes a ContentResult: each failure kind gives an error message, and an empty
 * success means nothing changed. New content first saves sellers, then syncs cards with the new
 * hash, and is returned with that hash.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.card.LoyaltyProgram
import cz.welnorex.portmonka.net.model.card.LoyaltyProgramsResponse

internal suspend fun CardRepositoryImpl.loyaltyProgramsUpdate(hash: String?): ContentResult<List<LoyaltyProgram>> {
    // The request runs on databaseDispatcher.
    val response = safeApiCall(databaseDispatcher) { cardApi.getLoyaltyPrograms(fetchCountryCode(), hash) }

    return when (response) {
        is ApiResult.ApiError -> ErrorResult(response.error?.message)
        is ApiResult.Error -> ErrorResult(response.error?.toString())
        is ApiResult.IoError -> ErrorResult("io error $response")
        is ApiResult.Success -> {
            // A success with no body returns early, so sellers and cards stay untouched.
            if (!response.hasValue()) return ContentUnchanged()

            // The cast expects a LoyaltyProgramsResponse, and any other value type throws here.
            val programs = (response.getValue() as LoyaltyProgramsResponse).programs
            saveSellersFromPrograms(programs)
            syncCards(programs, response.getContentHash())

            return ContentChanged(programs, response.getContentHash())
        }
    }
}
