/*
 * Refreshes promotions from the API and returns the locally stored list for the user's country.
 * The request sends the stored promo hash. A Success with a value saves the sellers and then syncs
 * the promotions with the content hash. A Success without a value skips saving, and in both cases
 * the database is read back. Any non-Success result returns null without reading the database.
 */
package cz.welnorex.portmonka.data.promo

import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.flow.first

/**
 * Stáhne promotions z API, uloží sellers + promotions, pak vrátí
 * první emit z getPromotionsFlow. Při neúspěšném volání vrací null.
 */
class PromotionsLoader(private val repository: PromotionRepositoryImpl) {
    suspend fun load(): List<PromotionSellerEntity>? {
        val result = safeApiCall(repository.dispatcher) {
            val api = repository.promotionApi
            val hash = repository.promotionDao.getPromoHash()
            val country = repository.loadCountryCode()
            api.getPromotions(hash, country)
        }
        if (result is ApiResult.Success) {
            if (result.hasValue()) {
                val response = result.getValue()
                // Sellers for which fromApi gives null are dropped before insertion.
                val sellers = response.promotions.mapNotNull { SellerDataEntity.fromApi(it.seller) }
                repository.insertSellers(sellers)
                repository.syncPromotions(response.promotions, repository.getUserCountryId(), result.getContentHash())
            }
        } else {
            return null
        }
        // Emit prvního výsledku z DB Flow
        return repository.promotionDao
            .observePromotionsByCountry(repository.getUserCountryId())
            .first()
    }
}
