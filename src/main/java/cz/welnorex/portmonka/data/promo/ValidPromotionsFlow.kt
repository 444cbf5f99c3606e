/*
 * Wraps a flow of seller promotions and passes on each emitted list with only the promotions valid
 * at a fixed date. Each upstream collection goes through a private collector that filters and
 * forwards the list.
 */
package cz.welnorex.portmonka.data.promo

import dates.isInRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.ZonedDateTime

/**
 * `date` is captured once, so a long-lived collection keeps filtering against that moment, not the
 * current time.
 */
class ValidPromotionsFlow(
    private val upstream: Flow<List<PromotionSellerEntity>>,
    private val date: ZonedDateTime,
) : Flow<List<PromotionSellerEntity>> {

    override suspend fun collect(collector: FlowCollector<List<PromotionSellerEntity>>) {
        upstream.collect(ValidPromotionsCollector(collector, date))
    }

    private class ValidPromotionsCollector(
        private val downstream: FlowCollector<List<PromotionSellerEntity>>,
        private val date: ZonedDateTime,
    ) : FlowCollector<List<PromotionSellerEntity>> {

        override suspend fun emit(value: List<PromotionSellerEntity>) {
            downstream.emit(
                value.filter {
                    // Keeps a promotion when `date` falls between its publish and expiry times as
                    // `isInRange` judges them. An empty list is still emitted.
                    date.isInRange(it.promotion.publishedAt, it.promotion.expiresAt)
                }
            )
        }
    }
}
