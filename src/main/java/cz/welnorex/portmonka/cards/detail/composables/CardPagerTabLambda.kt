package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.card.CardDetailScreen

/**
 * Captures the state at construction, so showing newer state needs a new instance.
 */
class CardPagerTabLambda(
    private val cardPagerUiState: CardPagerUiState,
    private val onShowBarcodeInFullScreenClicked: () -> Unit,
    private val onBannerClicked: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fourth argument is always null from here.
        CardDetailScreen(
            cardPagerUiState.cardDetailUiState,
            onShowBarcodeInFullScreenClicked,
            onBannerClicked,
            null
        )
    }
}
