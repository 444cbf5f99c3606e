/*
 * Filters each list of user promotions from the upstream flow down to those valid at a fixed date.
 * The filtered list goes to the downstream collector. It mirrors `ValidPromotionsFlow`, but reads
 * the dates from the promotion nested in each user promotion.
 */
package cz.welnorex.portmonka.data.promo

import dates.isInRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.ZonedDateTime

/**
 * The date is fixed at construction; a new instance is needed to filter against a later moment.
 */
class ValidUserPromotionsFlow(
    private val upstream: Flow<List<UserPromotionSellerEntity>>,
    private val date: ZonedDateTime,
) : Flow<List<UserPromotionSellerEntity>> {

    override suspend fun collect(collector: FlowCollector<List<UserPromotionSellerEntity>>) {
        upstream.collect(ValidUserPromotionsCollector(collector, date))
    }

    private class ValidUserPromotionsCollector(
        private val downstream: FlowCollector<List<UserPromotionSellerEntity>>,
        private val date: ZonedDateTime,
    ) : FlowCollector<List<UserPromotionSellerEntity>> {

        override suspend fun emit(value: List<UserPromotionSellerEntity>) {
            downstream.emit(
                value.filter {
                    // Reads the publish and expiry dates two levels down, from the seller entity's
                    // user promotion to its embedded promotion.
                    date.isInRange(it.promotion.promotion.publishedAt, it.promotion.promotion.expiresAt)
                }
            )
        }
    }
}
