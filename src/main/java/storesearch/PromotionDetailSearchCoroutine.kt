package storesearch

import cz.welnorex.portmonka.cards.detail.store.search.FromPromotionDetail
import cz.welnorex.portmonka.cards.detail.store.search.SearchStoreVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The store search opened from a promotion: it searches the seller's stores, only those the
 * promotion names where it names any.
 */
class PromotionDetailSearchCoroutine(private val vm: SearchStoreVM, private val launchType: FromPromotionDetail) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val promotion = vm.promotionRepository.observePromotion(launchType.promotionId).first()?.promotion
        val stores = promotion?.let { vm.cardRepository.getStoresBySellerId(it.sellerId) }.orEmpty()
        val storeIds = promotion?.stores
        vm.itemsToFilter = if (storeIds.isNullOrEmpty()) stores else stores.filter { it.id in storeIds }
    }
}
