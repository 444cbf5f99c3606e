/*
 * Fetches the promo code stock for one promotion through safeApiCall and returns only the stock
 * from a Success result. Any other result becomes null, so a null return does not tell why.
 */
package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.promotion.PromoStockResourceResponse
import cz.welnorex.portmonka.net.model.promotion.PromoCodeStock

/**
 * Vrací PromoStockResourceResponse.promoCodeStock nebo null.
 */
class PromotionStockLoader(
    private val repository: PromotionRepositoryImpl,
    private val promotionId: Long
) {
    suspend fun load(): PromoCodeStock? =
        when (val result = safeApiCall(repository.dispatcher) {
            val api = repository.promotionApi
            // The country code is loaded inside the call block, so it runs on the repository
            // dispatcher.
            val country = repository.loadCountryCode()
            api.getPromoStockCodes(country, promotionId)
        }) {
            is ApiResult.Success -> result.getValue().promoCodeStock
            else -> null
        }
}
