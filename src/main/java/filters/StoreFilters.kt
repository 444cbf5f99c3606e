package filters

import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.data.promo.PromotionEntity

object StoreFilters {
    /**
     * The seller's stores where the promotion applies: those the promotion lists by id, or all of
     * them when it lists none.
     */
    fun filterStores(stores: List<StoreEntity>, promotion: PromotionEntity): List<StoreEntity> {
        val storeIds = promotion.stores
        return if (storeIds.isNullOrEmpty()) stores else stores.filter { it.id in storeIds }
    }
}
