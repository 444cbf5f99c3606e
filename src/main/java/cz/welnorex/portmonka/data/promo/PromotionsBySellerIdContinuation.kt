/*
 * Delegates to the repository's getPromotionsBySellerId, always with seller id 0L.
 */
package cz.welnorex.portmonka.data.promo

/**
 * Pokračuje ve volání getPromotionsBySellerId.
 */
class PromotionsBySellerIdContinuation(private val repository: PromotionRepositoryImpl) {
    suspend fun load(): Any? = repository.getPromotionsBySellerId(0L)
}
