package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.TabContent
import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult
import cz.welnorex.portmonka.cards.detail.info.Side
import cz.welnorex.portmonka.net.model.banner.CardBanner
import navigation.Navigator

/**
 * The card detail's tabs with the ids the screen keys on: 0 the card with its code, 1 the seller's
 * offers and leaflets (when it has any), 2 the card's photos and note, 3 the seller's stores (when
 * it has any).
 */
@Composable
fun getTabScreens(
    navigator: Navigator,
    cardPagerUiState: CardPagerUiState,
    onShowBarcodeInFullScreenClicked: () -> Unit,
    onSaveChangeClicked: () -> Unit,
    onResetCameraPhotoRequested: () -> Unit,
    onResetGalleryPhotoRequested: () -> Unit,
    onCardClicked: (Side) -> Unit,
    onBannerClicked: (CardBanner) -> Unit,
    onCardNoteChanged: (String) -> Unit,
    onCardPhotoResult: (CardPhotoResult) -> Unit,
): List<TabContent> = buildList {
    add(TabContent(0, R.string.card_detail_tab_card) {
        CardPagerTabLambda(cardPagerUiState, onShowBarcodeInFullScreenClicked, onBannerClicked)()
    })
    if (cardPagerUiState.showCardPromoTab) {
        add(TabContent(1, R.string.card_detail_tab_promotions) {
            PromotionsTabLambda(navigator, cardPagerUiState)()
        })
    }
    add(TabContent(2, R.string.card_detail_tab_info) {
        CardDetailScreenContent(
            cardPagerUiState,
            onSaveChangeClicked,
            onResetCameraPhotoRequested,
            onResetGalleryPhotoRequested,
            onCardPhotoResult,
            onCardClicked,
            onCardNoteChanged,
        )()
    })
    if (cardPagerUiState.showShopsTab) {
        add(TabContent(3, R.string.card_detail_tab_stores) {
            MapScreenContent(navigator, cardPagerUiState)()
        })
    }
}
