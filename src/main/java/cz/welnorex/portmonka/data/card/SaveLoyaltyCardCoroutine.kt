package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.card.LoyaltyCardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CardRepositoryImpl.saveLoyaltyCardCoroutine(response: ApiResult<LoyaltyCardResponse>) {
    // The caller must pass a Success; any other ApiResult throws ClassCastException here.
    val success = response as ApiResult.Success<LoyaltyCardResponse>
    val accountId = getCurrentUserId()

    // The database insert runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        dao.insert(success.value.loyaltyCard.toCardEntity(accountId))
    }
}
