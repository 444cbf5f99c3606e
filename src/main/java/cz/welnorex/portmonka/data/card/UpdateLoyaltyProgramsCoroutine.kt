/*
 * Refreshes loyalty programs from the server and returns whether the call succeeded. When a
 * successful response carries a value, sellers are saved and cards synced on the database
 * dispatcher. A success without a value still returns true, and a failure returns false.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.card.LoyaltyProgramsResponse
import kotlinx.coroutines.withContext

internal suspend fun CardRepositoryImpl.updateLoyaltyProgramsCoroutine(): Boolean {
    val programsResult = safeApiCall(dispatcher = databaseDispatcher) {
        updateLoyaltyProgramsCall()
    }

    return if (programsResult.isSuccess()) {
        val result = programsResult as ApiResult.Success<LoyaltyProgramsResponse>
        if (result.hasValue()) { // propagate the changes only when the response carries a value
            withContext(databaseDispatcher) {
                saveSellersFromPrograms(result.getValue().programs)

                // Runs after saveSellersFromPrograms and passes the response's content hash on.
                syncCards(result.getValue().programs, result.getContentHash())
            }
        }

        // in any case - report success
        true
    } else {
        false
    }
}
