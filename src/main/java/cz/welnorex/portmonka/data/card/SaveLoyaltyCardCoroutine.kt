/*
 * Stores the card from an API response in the local card table, tagged with the current user's
 * account id.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.card.LoyaltyCardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardRepositoryImpl.saveLoyaltyCardCoroutine(response: ApiResult<LoyaltyCardResponse>) {
    // This unchecked cast throws ClassCastException for any non-Success result, so callers must
    // confirm success first.
    val success = response as ApiResult.Success<LoyaltyCardResponse>
    val accountId = getCurrentUserId()

    withContext(Dispatchers.IO) {
        cardDao.insertCard(LoyaltyCardEntity(success.getValue().loyaltyCard, accountId))
    }
}
