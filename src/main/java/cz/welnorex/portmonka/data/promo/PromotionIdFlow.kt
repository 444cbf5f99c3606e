/*
 * Wraps a flow of promotion-seller pairs and sets each non-null promotion's seen flag from the DAO
 * before re-emitting it.
 */
package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PromotionIdFlow(
    private val flow: Flow<PromotionSellerEntity?>,
    private val repository: PromotionRepositoryImpl,
) : Flow<PromotionSellerEntity?> {

    override suspend fun collect(collector: FlowCollector<PromotionSellerEntity?>) {
        flow
            .collect { entity ->
                val mapped = if (entity != null) {
                    val promotion = entity.promotion
                    // Mutates the upstream promotion object in place; the seen lookup runs on
                    // every emission.
                    promotion.hasBeenSeen = repository.promotionDao.isPromotionSeen(promotion.id)
                    PromotionSellerEntity(promotion, entity.seller)
                } else {
                    // A null upstream value is forwarded as null.
                    null
                }
                collector.emit(mapped)
            }
    }
}
