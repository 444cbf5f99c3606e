package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult
import cz.welnorex.portmonka.cards.detail.info.Side
import cz.welnorex.portmonka.cards.detail.info.cardInfoScreen

/**
 * Adapts the pager state and callbacks to cardInfoScreen, so the info page reads only
 * cardInfoUiState from the pager state.
 */
internal class CardDetailScreenContent(
    private val cardPagerUiState: CardPagerUiState,
    private val onSaveChangeClicked: () -> Unit,
    private val onResetCameraPhotoRequested: () -> Unit,
    private val onResetGalleryPhotoRequested: () -> Unit,
    private val onCardPhotoResult: (CardPhotoResult) -> Unit,
    private val onCardClicked: (Side) -> Unit,
    private val onCardNoteChanged: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Promotions come from the same cardInfoUiState and are passed on their own, so both
        // arguments always reflect one state snapshot.
        cardInfoScreen(
            cardInfoUiState = cardPagerUiState.cardInfoUiState,
            promotions = cardPagerUiState.cardInfoUiState.promotions,
            onSaveChangeClicked = onSaveChangeClicked,
            onResetCameraPhotoRequested = onResetCameraPhotoRequested,
            onResetGalleryPhotoRequested = onResetGalleryPhotoRequested,
            onCardPhotoResult = onCardPhotoResult,
            onCardClicked = onCardClicked,
            onCardNoteChanged = onCardNoteChanged
        )
    }
}
