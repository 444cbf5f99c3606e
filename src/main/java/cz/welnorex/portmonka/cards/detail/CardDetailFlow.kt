/*
 * Merges the flows from CardFlowFactory.createCardDetailFlow into one CardDetailUiState, emitting
 * again whenever any source emits once every source has produced a value.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.card.CardDetailUiState
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.net.model.banner.CardBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CardDetailFlow(private val flows: Array<Flow<*>>) : Flow<CardDetailUiState> {

    override suspend fun collect(collector: FlowCollector<CardDetailUiState>) = combine(
        flows = flows
    ) {
        // Indexes follow the factory's array order, and index 0 supplies the card number, code and
        // code type, so reordering that array breaks these casts.
        return@combine CardDetailUiState(
            (it[0] as LoyaltyCardProgramPair).let { state -> state.loyaltyCard.number },
            (it[0] as LoyaltyCardProgramPair).let { state -> state.loyaltyCard.code },
            it[1] as CardBanner?,
            it[2] as Boolean,
            it[3] as Unit?,
            it[4] as String,
            it[5] as Boolean,
            (it[0] as LoyaltyCardProgramPair).loyaltyCard.codeType
        )
    }.collect(collector)
}
