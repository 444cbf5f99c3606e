/*
 * Turns a stream of possibly absent cards into a stream of card and program pairs: null emissions
 * are skipped without emitting anything, and each remaining card is joined with the program the
 * repository finds for its loyaltyProgramId.
 */
package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardDetailFlow(
    private val source: Flow<LoyaltyCardEntity?>,
    private val repository: CardRepositoryImpl
) : Flow<LoyaltyCardProgramPair> {
    override suspend fun collect(collector: FlowCollector<LoyaltyCardProgramPair>) {
        source.collect { card ->
            card ?: return@collect
            val program = repository.findProgramWithSeller(card.loyaltyProgramId)
            collector.emit(LoyaltyCardProgramPair(card, program))
        }
    }
}
