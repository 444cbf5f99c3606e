/*
 * Builds the two combined screen-state flows for one card id. Each method places the card observed
 * from CardDao at index 0 and the caller's state flows after it. The order matches exactly the
 * positions that CardInfoFlow and CardDetailFlow use when they read the values back by index. The
 * caller keeps the mutable flows and drives the screen by writing to them.
 */
package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.cards.detail.info.Side
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.net.model.banner.CardBanner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CardFlowFactory(
    private val cardRepository: CardDao
) {

    fun createCardInfoFlow(
        cardId: Long,
        isInEditModeFlow: MutableStateFlow<Boolean>,
        editedNoteFlow: MutableStateFlow<String>,
        editCardLogoPhotoRequestedFlow: StateFlow<Side?>,
        cameraPhotoRequestedFlow: StateFlow<Boolean>,
        galleryPhotoRequestedFlow: StateFlow<Boolean>,
        cardFrontLogoFlow: MutableStateFlow<String?>,
        cardBackLogoFlow: MutableStateFlow<String?>
    ): CardInfoFlow {
        // CardInfoFlow reads this order: card, edit mode, note, requested logo side, camera
        // request, gallery request, front logo, back logo. A null front or back logo keeps the
        // stored one.
        return CardInfoFlow(
            flows = arrayOf(
                cardRepository.observeCard(cardId),
                isInEditModeFlow,
                editedNoteFlow,
                editCardLogoPhotoRequestedFlow,
                cameraPhotoRequestedFlow,
                galleryPhotoRequestedFlow,
                cardFrontLogoFlow,
                cardBackLogoFlow

            )
        )
    }

    fun createCardDetailFlow(
        cardId: Long,
        bannerInfoFlow: MutableStateFlow<CardBanner?>,
        showMastersPassFlow: MutableStateFlow<Boolean>,
        goToMasterPassFlow: MutableStateFlow<Unit?>,
        navigateToDeeplinkFlow: MutableStateFlow<String>,
        showFullScreenBarCodeFlow: MutableStateFlow<Boolean>
    ): CardDetailFlow {
        // CardDetailFlow reads this order: card, banner, MasterPass flag, MasterPass navigation,
        // deeplink, full-screen barcode flag.
        return CardDetailFlow(
            flows = arrayOf(
                cardRepository.observeCard(cardId),
                bannerInfoFlow,
                showMastersPassFlow,
                goToMasterPassFlow,
                navigateToDeeplinkFlow,
                showFullScreenBarCodeFlow

            )
        )
    }
}
