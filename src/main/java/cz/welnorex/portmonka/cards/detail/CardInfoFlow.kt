/*
 * Turns the eight flows from CardFlowFactory.createCardInfoFlow into a CardInfoUiState, recomputed
 * whenever any source emits once each has emitted at least once. Values are read by position, so
 * the factory's array order must match the casts below.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.info.CardInfoUiState
import cz.welnorex.portmonka.cards.detail.info.Side
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CardInfoFlow(private val flows: Array<Flow<*>>) : Flow<CardInfoUiState> {

    override suspend fun collect(collector: FlowCollector<CardInfoUiState>) = combine(
        flows = flows
    ) {
        val cardState = it[0] as LoyaltyCardProgramPair
        val isInEditMode = it[1] as Boolean
        val editedNote = it[2] as String
        val editCardLogoPhotoRequested = it[3] as Side?
        val isCameraPhotoRequested = it[4] as Boolean
        val isGalleryPhotoRequested = it[5] as Boolean
        val cardFrontLogo: String? = it[6] as String?
        val cardBackLogo: String? = it[7] as String?

        val cardLogoFront: String? =
            if (cardFrontLogo != null) cardFrontLogo else cardState.loyaltyCard.logoFront
        val cardLogoBack: String? =
            if (cardBackLogo != null) cardBackLogo else cardState.loyaltyCard.logoBack

        CardInfoUiState(
            cardLogoFront,
            cardLogoBack,
            "${cardState.loyaltyCard.description}",
            editedNote,
            cardState.loyaltyProgram?.loyaltyProgram?.description,
            isInEditMode,
            isCameraPhotoRequested,
            isGalleryPhotoRequested,
            editCardLogoPhotoRequested
        )
    }.collect(collector)
}
