/*
 * Renders one pager tab of the card detail: the constructor captures the pager UI state and two
 * click callbacks, and calling the instance as a composable shows CardDetailScreen with that
 * state's cardDetailUiState.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.net.model.banner.CardBanner
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.card.CardDetailScreen

class CardPagerTabLambda(
    private val cardPagerUiState: CardPagerUiState,
    private val onShowBarcodeInFullScreenClicked: () -> Unit,
    private val onBannerClicked: (CardBanner) -> Unit
) {
    @Composable
    operator fun invoke() {
        CardDetailScreen(
            cardPagerUiState.cardDetailUiState,
            onShowBarcodeInFullScreenClicked,
            onBannerClicked,
            Modifier
        )
    }
}
