/*
 * View model behind a card's detail pager. It loads the card, counts the seller's promotions and
 * leaflets for a badge, and sends one-shot events that tell the fragment to build its pages.
 * initCard must finish, directly or through k0, before onStoreSelected or onLocationChanged runs,
 * because both read the fragment tag from the init event. The menu actions (mark used, delete,
 * edit content) act on the cardId that initCard stores. Sharing builds a Branch object from the
 * loaded card's fields and hands it to the view as ShareContent.
 */
package cz.welnorex.portmonka.cards.detail

import app.analytics4.AnalyticsEvents as Analytics
import android.location.Location
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import carddetail.InitFragmentsData
import carddetail.PromoParams
import carddetail.PromoRequest
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardInfo
import cz.welnorex.portmonka.data.card.CardDao as CardRepository
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.content.base.EditCardContentFragmentArgs
import cz.welnorex.portmonka.cards.base.pager.PagerWithStoreViewModel
import cz.welnorex.portmonka.cards.content.base.FromCardEdit
import cz.welnorex.portmonka.cards.detail.store.search.FromCardDetail
import cz.welnorex.portmonka.data.card.LoyaltyCardType as CardType
import cz.welnorex.portmonka.navigation.PromoPagerParams
import cz.tomatolabs.portmonka.R
import app.analytics.emit
import io.branch.indexing.BranchUniversalObject
import navigation.HtmlUtils
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.launch
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cz.welnorex.portmonka.promos.pager.PromoPagerArgs as PromoPagerParamsBundler
import cz.welnorex.portmonka.promos.pager.PromoPagerPromoLaunchType
import cz.welnorex.portmonka.data.promo.PromotionRepository
import app.barcode.util.ShareData as ShareContent
import stores.StoreItem as StoreSelection
import cz.welnorex.portmonka.cards.detail.store.StoreDetailArgs as StoreDetailBundler
import cz.welnorex.portmonka.cards.detail.store.search.SearchStoreArgs as SearchStoreBundler

class CardDetailPagerVM(
    private val cardRepository: CardRepository,
    private val promotionRepository: PromotionRepository,
    private val leafletsRepository: LeafletsRepository
) : PagerWithStoreViewModel(), ProgressAware {

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    /**
     * Set only when initCard's coroutine finishes. Until then, the tracking calls and the card
     * fields in shareCard are skipped without error.
     */
    private var card: CardInfo? = null
    val promoBadgeLiveData = MutableLiveData<Int?>()

    /**
     * Stays -1 until initCard stores the real id. m0, P and openAddNewContent read this field
     * directly and do not wait for the card to load.
     */
    private var cardId = -1L
    private var title: String? = null

    private var sellerId: Long? = null
    /**
     * Null when the card's program has no seller. Otherwise position holds the promotion count
     * plus the leaflet count, so 3 promotions and 2 leaflets give 5.
     */
    private var promoParams: PromoParams? = null

    /**
     * Besides triggering page setup, this event's last value is where onStoreSelected and
     * onLocationChanged get the fragment tag.
     */
    val initializeFragmentsLiveEvent = SingleLiveEvent<InitFragmentsData>()
    val initializePromoFragmentLiveEvent = SingleLiveEvent<PromoParams>()
    val shareClickedLiveEvent = SingleLiveEvent<ShareContent>()
    val editInfoLiveEvent = SingleLiveEvent<Any?>()
    val saveInfoLiveEvent = SingleLiveEvent<Any?>()
    val barcodeLiveData = MutableLiveData<String?>()
    val barcodeAvailableLiveData = MutableLiveData(false)
    var pageIndex = CardDetailPagerFragment.INITIAL_PAGE
        private set

    /**
     * The older card pager's names: the card's barcode (d0, and f0 whether it has one), the offers
     * badge (e0), its start on a page of a card (k0) and its menu: m0 moves the card to the top of
     * the list, n0 shares it, o0 renames it (the info page's edit), P deletes it and p0 edits its
     * content.
     */
    fun d0(): LiveData<String?> = barcodeLiveData

    fun e0(): LiveData<Int?> = promoBadgeLiveData

    fun f0(): LiveData<Boolean> = barcodeAvailableLiveData

    /**
     * Loads the card once to fill the barcode fields, then calls initCard, which loads the same id
     * again in its own coroutine. An empty code marks the barcode as unavailable.
     */
    fun k0(index: Int, cardId: Long) {
        pageIndex = index
        viewModelScope.launch {
            val loyaltyCard = cardRepository.getCardById(cardId).loyaltyCard
            barcodeLiveData.value = loyaltyCard.code
            barcodeAvailableLiveData.value = loyaltyCard.code.isNotEmpty()
            initCard(cardId, loyaltyCard.name)
        }
    }

    fun m0() = viewModelScope.launch { cardRepository.markCardUsed(cardId) }

    fun n0() = shareCard()

    fun o0() = fireEditInfoEvent()

    fun P() = viewModelScope.launch {
        // Tracks the event and pops the screen only when the repository reports success. Tracking
        // runs first while the card is still held in memory.
        if (cardRepository.deleteCard(cardId).isSuccess()) {
            trackCardEvent("cards_delete")
            navigate(NavAction.Pop)
        }
    }

    fun p0() = openAddNewContent()

    override fun onStoreSelected(store: StoreSelection) {
        // The analytics event needs the loaded card, but navigation below happens whether or not
        // it has loaded.
        card?.loyaltyCard?.run {
            trackEvent("cards_store_detail_opened", bundleOf(
                "name" to name,
                "item_name" to store.storeName
            ))
        }

        // A store with no known distance is passed on as -1f.
        val distance = store.distance?.toFloat() ?: -1f
        // Throws IllegalStateException if initCard has not yet emitted InitFragmentsData.
        val fragmentTag = requireNotNull(initializeFragmentsLiveEvent.value).fragmentTag
        navigate(
            NavAction(
                StoreDetailBundler(fragmentTag, store.id, distance).toBundle(),
                R.id.action_cardDetailPagerFragment_to_storeDetailFragment
            )
        )
    }

    override fun onLocationChanged(location: Location) {
        card?.loyaltyCard?.let {
            trackEvent("cards_store_search", Analytics.nameBundle(it.name))
        }

        val fragmentTag = requireNotNull(initializeFragmentsLiveEvent.value).fragmentTag
        navigate(
            NavAction(
                SearchStoreBundler(fragmentTag, FromCardDetail(cardId, location)).toBundle(),
                R.id.action_cardDetailPagerFragment_to_searchStoreFragment
            )
        )
    }

    fun openPromoPager(requested: PromoRequest) {
        // A new session lowers the stored count by one, so 5 becomes 4. A null promoParams stays
        // null. The badge LiveData is not updated here.
        if (requested.isNewSession) {
            promoParams = promoParams?.copy(position = promoParams!!.position - 1)
        }

        navigate(
            NavAction(
                PromoPagerParamsBundler(
                    PromoPagerParams(requested.promoIds, PromoPagerPromoLaunchType(requested.launchType))
                ).toBundle(),
                R.id.action_cardDetailPagerFragment_to_promoPagerFragment
            )
        )
    }

    /**
     * cardId and title are stored at once, while the lookups run later in the coroutine. Without a
     * seller the leaflet count is 0, promoParams is null, the badge is cleared and the promo
     * fragment event never fires.
     */
    fun initCard(cardId: Long, title: String) {
        this.cardId = cardId
        this.title = title

        viewModelScope.launch {
            val cardInfo = cardRepository.getCardById(cardId)
            card = cardInfo
            sellerId = cardInfo.loyaltyProgram?.loyaltyProgram?.sellerId
            // Falls back to 0 when getCardDetail returns null.
            val leafletsCount = sellerId?.let { leafletsRepository.getCardDetail(it)?.leafletEntityList?.size } ?: 0
            promoParams = sellerId?.let { PromoParams(promotionRepository.getPromotionsBySellerId(it).size + leafletsCount) }
            // The badge is set before the fragments are told to initialise, and the promo page
            // event fires last, only when there is a seller.
            promoBadgeLiveData.value = promoParams?.position
            initializeFragmentsLiveEvent.value = InitFragmentsData(cardId, title)
            promoParams?.let { initializePromoFragmentLiveEvent.value = it }
        }
    }

    fun trackCardEvent(eventName: String) {
        card?.loyaltyCard?.let {
            trackEvent(eventName, Analytics.nameBundle(it.name))
        }
    }

    /**
     * Opens content editing for the stored cardId through the Edit launch type.
     */
    fun openAddNewContent() {
        navigate(
            NavAction(
                EditCardContentFragmentArgs(
                    CardContentLaunchType.Edit(
                        cardId = cardId
                    )
                ).toBundle(),
                R.id.action_cardDetailPagerFragment_to_add_new_content
            )
        )
    }

    fun fireEditInfoEvent() = editInfoLiveEvent.emit()

    fun fireSaveInfoEvent() = saveInfoLiveEvent.emit()

    fun shareCard() {
        val cardName = card?.loyaltyCard?.name
        // The share event is tracked even when the card is not loaded, in which case the name is
        // null.
        trackEvent("cards_share", Analytics.nameBundle(cardName))

        val buo = BranchUniversalObject().apply {
            setCanonicalIdentifier("PortMonka2://")
            setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        }

        val metadata = buo.contentMetadata.apply {
            addCustomMetadata("type", CardType.CARD.name)
        }

        // Title, description and the card's code fields are added only for a loaded card.
        // Otherwise the shared object carries just the canonical id and the type.
        card?.loyaltyCard?.let {
            buo.setTitle(it.name)
            metadata.addCustomMetadata("name", it.name)

            // The program description is HTML, converted to text here. It becomes an empty string
            // when there is none.
            val desc = card?.loyaltyProgram?.loyaltyProgram?.description?.let { descVal ->
                HtmlUtils.fromHtml(descVal)
            } ?: ""
            buo.setContentDescription(desc.toString())
            metadata.addCustomMetadata("description", desc.toString())

            metadata.addCustomMetadata("number", it.number)
            metadata.addCustomMetadata("codeType", it.codeType.apiKey)
            metadata.addCustomMetadata("code", it.code)
            metadata.addCustomMetadata("loyaltyProgramId", it.loyaltyProgramId.toString())
            metadata.addCustomMetadata("loyaltyCard_id", it.uuid.toString())

            // An empty string is used when the seller has no logo.
            buo.setContentImageUrl(card?.loyaltyProgram?.seller?.logo ?: "")
        }

        // Branch link control parameters are passed as strings. The dollar signs are escaped so
        // Kotlin does not treat them as string templates.
        val cp = LinkProperties().apply {
            addControlParameter("\$ios_deepview", "true")
            addControlParameter("\$android_deepview", "true")
            addControlParameter("\$uri_redirect_mode", "0")
        }

        shareClickedLiveEvent.value = ShareContent(buo, cp)
    }

}
