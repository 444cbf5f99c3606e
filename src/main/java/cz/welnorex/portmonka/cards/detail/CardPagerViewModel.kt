/*
 * Backs the card detail pager screen: it reads the card id from the navigation arguments and, on
 * creation, starts four independent loads. It keeps all screen state in separate state flows.
 * Analytics and photo-dialog actions are delegated to the constructor arguments. One-shot signals
 * such as navigation, pop-back and share data are set here and must be reset by the screen through
 * the matching clear methods. Edits are staged through onNoteChanged and onCardPhotoResult and
 * only written when onSaveClicked runs.
 */
package cz.welnorex.portmonka.cards.detail

import app.cards.dialog.CardPhotoDialogActions
import analytics2.AnalyticsLogger
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.content.base.EditCardContentFragmentArgs
import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult
import cz.welnorex.portmonka.cards.detail.info.Side
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity
import cz.welnorex.portmonka.net.model.banner.CardBanner
import app.analytics4.AnalyticsEvents
import app.images.ImageFiles
import navigation.HtmlUtils
import cz.welnorex.portmonka.data.card.CardUpdateLambda
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.analytics.NavAction
import photos.PhotoManipulatorImpl
import app.barcode.util.ShareData

class CardPagerViewModel(
    savedStateHandle: SavedStateHandle,
    internal val cardRepository: CardDao,
    internal val promotionRepository: PromotionRepository,
    internal val leafletsRepository: LeafletsRepository,
    internal val flowLoader: CardFlowFactory,
    private val cardPagerActionsInterface: CardPhotoDialogActions,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(),
    AnalyticsLogger by analyticsDelegate,
    CardPhotoDialogActions by cardPagerActionsInterface {

    /**
     * Taken once from the navigation arguments held in the saved state, so it stays the same for
     * the life of this ViewModel.
     */
    internal val cardId = CardPagerFragmentArgs.fromSavedStateHandle(savedStateHandle).cardId
    internal val _uiState = MutableStateFlow(CardPagerUiState())
    /**
     * A read-only view of the same flow, so only this class and its module can change the state.
     */
    val uiState: StateFlow<CardPagerUiState> = _uiState
    internal val _initialLoad = MutableStateFlow(true)
    internal val _bannerInfoFlow = MutableStateFlow<CardBanner?>(null)
    internal val _showMastersPass = MutableStateFlow(false)
    internal val _goToMasterPass = MutableStateFlow<Unit?>(null)
    internal val _navigateToDeeplink = MutableStateFlow("")
    internal val _showFullScreenBarCode = MutableStateFlow(false)
    internal val _popBackFlow = MutableStateFlow<NavAction?>(null)
    internal val _loadingValue = MutableStateFlow(false)
    internal val _promotionsFlow = MutableStateFlow<List<PromotionSellerEntity>>(emptyList())
    internal val _leafletsFlow = MutableStateFlow<CampaignWithLeaflets?>(null)
    internal val _sellerId = MutableStateFlow(0L)
    internal val _showStores = MutableStateFlow(false)
    internal val _showCardPromo = MutableStateFlow(false)
    internal val _shareData = MutableStateFlow<ShareData?>(null)
    internal val _showErrorMessage = MutableStateFlow(false)
    internal val _navigateTo = MutableStateFlow<NavAction?>(null)
    internal val _isInEditMode = MutableStateFlow(false)
    internal val _editedNoteFlow = MutableStateFlow("")
    internal val _cardFrontLogo = MutableStateFlow<String?>(null)
    internal val _cardBackLogo = MutableStateFlow<String?>(null)
    internal val _selectedPage = MutableStateFlow(0)

    /**
     * Each load runs in its own coroutine, so they may finish in any order; only the promotions
     * load is moved to the IO dispatcher.
     */
    init {
        viewModelScope.launch { loadBannerInfo(cardId) }
        viewModelScope.launch { loadCardDataCoroutine() }
        viewModelScope.launch { getStores() }
        viewModelScope.launch(Dispatchers.IO) { getCardPromotions() }
    }

    /**
     * Logs if either side has a staged photo: with only a front photo set and the back null, the
     * event is still sent once.
     */
    internal fun logPhotoEdited(loyaltyCardId: Long?) {
        if (_cardFrontLogo.value != null || _cardBackLogo.value != null) {
            logCardAction("cards_photo_edited", loyaltyCardId)
        }
    }

    /**
     * Compares the saved note in the UI state with the staged edit, so the event is skipped when
     * the user typed the same text back.
     */
    private fun logNoteEdited(loyaltyCardId: Long?) {
        if (uiState.value.cardInfoUiState.note != _editedNoteFlow.value) {
            logCardAction("cards_note_edited", loyaltyCardId)
        }
    }

    /**
     * Any side other than FRONT maps to the back flow, and the value is cleared only when
     * ImageFiles reports the file as present.
     */
    internal fun clearLogo(side: Side) {
        val flow = when (side) {
            Side.FRONT -> _cardFrontLogo
            else -> _cardBackLogo
        }
        if (ImageFiles.isFilePresent(flow.value)) {
            flow.value = null
        }
    }

    /**
     * Loading is set before the coroutine starts, so the progress state shows even before the
     * retry work begins.
     */
    private fun uploadPhotos(tasks: List<CardUpdateLambda>) {
        _loadingValue.value = true
        viewModelScope.launch {
            retrySaveCoroutine(tasks)
        }
    }

    fun clearShareData() {
        _shareData.value = null
    }

    fun showErrorMessage() {
        _showErrorMessage.value = true
    }

    fun hideErrorMessage() {
        _showErrorMessage.value = false
    }

    fun showFullScreenBarCode() {
        _showFullScreenBarCode.value = true
    }

    fun hideFullScreenBarCode() {
        _showFullScreenBarCode.value = false
    }

    /**
     * The lookup runs off the main thread on the Default dispatcher. A null id returns without
     * logging, and a missing program still logs with a null name.
     */
    fun logCardAction(eventName: String, loyaltyId: Long?) {
        viewModelScope.launch(Dispatchers.Default) {
            if (loyaltyId == null) return@launch
            val loyaltyCard = cardRepository.getLoyaltyProgram(loyaltyId)
            val name = loyaltyCard?.name
            logEventWithDefaults(eventName, AnalyticsEvents.nameBundle(name))
        }
    }

    /**
     * The argument is only used for navigation, while the logged link comes from the banner in the
     * UI state. A missing banner or card turns into the text "null" through toString.
     */
    fun onPromoBannerClicked(link: String) {
        val value = uiState.value
        val link2 = value.cardDetailUiState.cardBanner?.link.toString();
        val id = value.cardId.toString();
        val title = value.card?.loyaltyCard?.name.toString()

        logEventWithDefaults(
            "cards_promobox_clicked",
            bundleOf(
                "link" to link2,
                "item_id" to value.cardId,
                "promo_card_id" to id,
                "title" to title
            )
        )
        _navigateTo.value = NavAction.Deeplink(Uri.parse(link))
    }

    /**
     * Does nothing without a loaded card. The bottom sheet closes straight away, without waiting
     * for the launched delete to finish.
     */
    fun onLoyaltyProgramClicked() {
        uiState.value.card?.let {
            viewModelScope.launch {
                deleteCardCoroutine(it)
            }
            closeOptionsBottomSheet()
        }
    }

    fun onNoteChanged(note: String) {
        _editedNoteFlow.value = note
    }

    /**
     * Only the matching side's staged photo is replaced. Any other Side value is ignored.
     */
    fun onCardPhotoResult(cardPhotoResult: CardPhotoResult) {
        when (cardPhotoResult.side) {
            Side.FRONT -> _cardFrontLogo.value = cardPhotoResult.photoUri
            Side.BACK -> _cardBackLogo.value = cardPhotoResult.photoUri
            else -> {}
        }
    }

    /**
     * Logs the menu event, then forwards explicitly to the wrapped instance, because this override
     * replaces the delegated one.
     */
    override fun openOptionsBottomSheet() {
        val logoName = uiState.value.card?.loyaltyCard?.name
        logEventWithDefaults("cards_detail_menu", AnalyticsEvents.nameBundle(logoName))
        cardPagerActionsInterface.openOptionsBottomSheet()
    }

    /**
     * The event is logged for every id. Id 0 opens the separate edit screen for this card, id 2
     * switches to inline edit mode, and any other id only logs.
     */
    fun onEditOptionSelected(id: Int) {
        val logoName = uiState.value.card?.loyaltyCard?.name
        logEventWithDefaults("cards_edit_opened", AnalyticsEvents.nameBundle(logoName))

        when (id) {
            0 -> {
                val argCardId = EditCardContentFragmentArgs(CardContentLaunchType.Edit(cardId))
                _navigateTo.value = NavAction.Action(R.id.navigationEditLoyaltyCardContent, argCardId.toBundle())
                closeOptionsBottomSheet()
            }

            2 -> {
                _isInEditMode.value = true
                closeOptionsBottomSheet()
            }
        }
    }

    /**
     * The page index is always stored, and only bottom types 0 to 3 send an event: (1, 3) stores
     * page 1 and logs "cards_stores_opened".
     */
    fun onPageSelected(currentPosition: Int, selectedBottomType: Int) {
        _selectedPage.value = currentPosition
        val logTag = when (selectedBottomType) {
            0 -> "cards_card_opened"
            1 -> "cards_promo_opened"
            2 -> "cards_info_opened"
            3 -> "cards_stores_opened"
            else -> null
        }
        logTag?.let {
            val analyticsTitleBundle =
                AnalyticsEvents.nameBundle(uiState.value.card?.loyaltyCard?.name)
            logEventWithDefaults(logTag, analyticsTitleBundle)
        }
    }

    fun requestPopBack() {
        _popBackFlow.value = NavAction.Pop
    }

    /**
     * Does nothing without a loaded loyalty card. Both log checks run before the update, so they
     * compare against the state from before the save. With no returned tasks, the save is finished
     * here. Otherwise loading stays on and edit mode is left unchanged while the tasks are handed
     * to uploadPhotos.
     */
    fun onSaveClicked() {
        uiState.value.card?.loyaltyCard?.let {
            _loadingValue.value = true
            viewModelScope.launch {
                logPhotoEdited(it.id)
                logNoteEdited(it.id)
                val tasks = cardRepository.updateCardDetail(
                    id = it.id,
                    notes = _editedNoteFlow.value,
                    frontPhoto = _cardFrontLogo.value,
                    backPhoto = _cardBackLogo.value,
                    compressionFunction = PhotoManipulatorImpl(5),
                )

                if (tasks.isEmpty()) {
                    _isInEditMode.value = false
                    _loadingValue.value = false
                } else {
                    uploadPhotos(tasks)
                }
            }
        }
    }

    /**
     * Builds a shareable link object tagged with type CARD. The card fields are only added when a
     * loyalty card is loaded. The result is kept in the share flow until clearShareData resets it.
     */
    fun onShareClicked() {
        val logTitle = uiState.value.card?.loyaltyCard?.name
        logEventWithDefaults("cards_share", AnalyticsEvents.nameBundle(logTitle))
        _shareData.value = run {
            val file = BranchUniversalObject()
                .setCanonicalIdentifier("portmonka2://")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            file.contentMetadata.addCustomMetadata("type", "CARD")
            uiState.value.card?.loyaltyCard?.let {
                file.setTitle(it.name)
                file.contentMetadata.addCustomMetadata("name", it.name)
                // The program description is converted from HTML to text. A missing description
                // becomes the text "null".
                file.setContentDescription(uiState.value.card?.loyaltyProgram?.loyaltyProgram?.description?.let(HtmlUtils::fromHtml).toString())
                file.contentMetadata.addCustomMetadata("description", uiState.value.card?.loyaltyProgram?.loyaltyProgram?.description?.let(HtmlUtils::fromHtml).toString())
                file.contentMetadata.addCustomMetadata("number", it.number)
                file.contentMetadata.addCustomMetadata("codeType", it.codeType.apiKey)
                file.contentMetadata.addCustomMetadata("code", it.code)
                file.contentMetadata.addCustomMetadata("loyaltyProgramId", it.loyaltyProgramId.toString())
                file.contentMetadata.addCustomMetadata("loyaltyCard_id", it.uuid.toString())
                // Falls back to an empty URL when the program has no seller logo.
                file.setContentImageUrl(uiState.value.card?.loyaltyProgram?.seller?.logo ?: "")
            }
            // Deep view enabled on both platforms, redirect mode 0
            val linkProperties = LinkProperties()
                .addControlParameter("\$ios_deepview", "true")
                .addControlParameter("\$android_deepview", "true")
                .addControlParameter("\$uri_redirect_mode", "0")
            ShareData(file, linkProperties)
        }
    }

    /**
     * A StateFlow replays its latest value to new collectors and does not emit an equal value
     * again. Resetting to null keeps an action from running twice and lets the same action fire
     * later.
     */
    fun clearNavigation() {
        _navigateTo.value = null
    }

    /**
     * Same reset rule as clearNavigation, applied to the pop-back signal.
     */
    fun clearPopBack() {
        _popBackFlow.value = null
    }
}
