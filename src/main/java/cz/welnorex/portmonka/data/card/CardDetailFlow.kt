package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardDetailFlow(
    private val source: Flow<LoyaltyCardEntity>,
    private val repository: CardRepositoryImpl
) : Flow<CardItem> {
    override suspend fun collect(collector: FlowCollector<CardItem>) {
        // The program is looked up again for every emitted card, so a program change alone never
        // triggers an emission.
        source.collect { card ->
            val program = card.loyaltyProgramId?.let { programId ->
                repository.getCardDao().getProgramSuspend(programId)
            }
            collector.emit(CardItem(card, program))
        }
    }
}
