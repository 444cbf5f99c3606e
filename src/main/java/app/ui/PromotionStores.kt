package app.ui

import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.data.promo.PromotionEntity

/**
 * The seller's stores where the promotion holds: those it lists, or all of them when it lists none.
 */
fun filterStoresByPromotion(stores: List<StoreEntity>, promotion: PromotionEntity): List<StoreEntity> {
    val storeIds = promotion.stores.orEmpty()
    return if (storeIds.isEmpty()) stores else stores.filter { it.id in storeIds }
}
