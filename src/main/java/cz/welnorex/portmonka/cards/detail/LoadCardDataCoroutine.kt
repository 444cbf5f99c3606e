/*
 * Merges the stored card, many view-model state flows, and the derived card detail and card info
 * flows into one CardPagerUiState. The state is rebuilt whenever any source emits and is written
 * into the view model's ui state. The combining work runs on the IO dispatcher.
 */
package cz.welnorex.portmonka.cards.detail

import app.analytics.NavAction
import app.barcode.util.ShareData
import cz.welnorex.portmonka.cards.detail.card.CardDetailUiState
import cz.welnorex.portmonka.cards.detail.info.CardInfoUiState
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * Never returns while its sources keep emitting, because collect suspends until the combined flow
 * completes.
 */
suspend fun CardPagerViewModel.loadCardDataCoroutine() {
    // Vararg combine passes the latest values as an untyped array in argument order, so each cast
    // below depends on where its source sits here. For example, the card info flow is the
    // fifteenth source and is read as index 14, so inserting or reordering a source shifts every
    // later index. Nothing is emitted until every source has emitted at least once.
    combine(
        cardRepository.observeCard(cardId),
        _loadingValue,
        _popBackFlow,
        _sellerId,
        _showStores,
        _showCardPromo,
        showOptionsBottomSheet,
        showCardDeleteConfirmation,
        _shareData,
        _showErrorMessage,
        _navigateTo,
        _promotionsFlow,
        _leafletsFlow,
        flowLoader.createCardDetailFlow(
            cardId,
            _bannerInfoFlow,
            _showMastersPass,
            _goToMasterPass,
            _navigateToDeeplink,
            _showFullScreenBarCode
        ),
        flowLoader.createCardInfoFlow(
            cardId,
            _isInEditMode,
            _editedNoteFlow,
            editCardLogoPhotoRequested,
            cameraPhotoRequested,
            galleryPhotoRequested,
            _cardFrontLogo,
            _cardBackLogo
        ),
        _selectedPage
    ) { array ->
        val card = array[0] as LoyaltyCardProgramPair
        // Header color and the custom-card flag come from the card itself, not from a separate
        // flow.
        CardPagerUiState(
            cardId = cardId,
            sellerId = array[3] as Long,
            isLoadingVisible = array[1] as Boolean,
            headerColor = card.resolveColor(),
            promotions = array[11] as List<PromotionSellerEntity>?,
            leaflets = array[12] as CampaignWithLeaflets?,
            cardDetailUiState = array[13] as CardDetailUiState,
            cardInfoUiState = array[14] as CardInfoUiState,
            card = card,
            navigateTo = array[10] as NavAction?,
            popBack = array[2] as NavAction?,
            showShopsTab = array[4] as Boolean,
            showCardPromoTab = array[5] as Boolean,
            showOptionsBottomSheet = array[6] as Boolean,
            showCardDeleteConfirmation = array[7] as Boolean,
            shareData = array[8] as ShareData?,
            showErrorMessage = array[9] as Boolean,
            isCustomCard = card.hasIcon,
            selectedPage = array[15] as Int
        )
    }.flowOn(Dispatchers.IO)
        .collect { _uiState.value = it }
}
