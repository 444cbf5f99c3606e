/*
 * Requests the user's promotions, sending the stored user promo hash and the country code. It
 * returns the whole ApiResult only when it is Success, and every other result becomes null.
 * Nothing is written to the database here.
 */
package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.promotion.UserPromotionResponse

/**
 * Vrací ApiResult (jen Success, jinak null).
 */
class UserPromotionsLoader(private val repository: PromotionRepositoryImpl) {
    suspend fun load(): ApiResult<UserPromotionResponse>? {
        val result = safeApiCall(repository.dispatcher) {
            val api = repository.promotionApi
            val hash = repository.promotionDao.getUserPromoHash()
            val country = repository.loadCountryCode()
            api.getUserPromotion(hash, country)
        }
        return if (result is ApiResult.Success) result else null
    }
}
