package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.promotion.RequestCodeResponse

/**
 * Volá API REQUEST_CODE, při úspěchu uloží user promotion do DB
 * a vrátí ApiResult.Success; jinak vrátí chybu z safeApiCall, nebo null.
 */
class PromotionCodeRequester(
    private val repository: PromotionRepositoryImpl,
    private val promotionId: Long,
    private val paymentTypeId: Int?,
    private val code: String
) {
    suspend fun request(): ApiResult<RequestCodeResponse>? {
        val result = safeApiCall(repository.dispatcher) {
            val api = repository.promotionApi
            val country = repository.loadCountryCode()
            api.requestPromotionCode(country, promotionId, paymentTypeId, code)
        }
        // Při úspěchu zpracuj DB insert před vrácením.
        if (result is ApiResult.Success) {
            // Conversion and insert run outside safeApiCall, so an exception here escapes this
            // method instead of becoming an ApiResult.
            val entity = repository.convertUserPromotionToEntity(result.getValue().userPromotion)
            repository.promotionDao.insertUserPromotion(entity)
            return result
        }
        // Only Error passes through; any other non-success ApiResult variant becomes null.
        return if (result is ApiResult.Error) result else null
    }
}
