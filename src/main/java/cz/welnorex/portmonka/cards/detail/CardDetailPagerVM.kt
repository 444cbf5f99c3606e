package cz.welnorex.portmonka.cards.detail

import app.analytics4.AnalyticsEvents as Analytics
import android.location.Location
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import carddetail.InitFragmentsData
import carddetail.PromoParams
import carddetail.PromoRequest
import cards.CardInfo
import cards.CardRepository
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import contentedit.FromCardEditBundler
import cz.welnorex.portmonka.cards.base.pager.PagerWithStoreViewModel
import cz.welnorex.portmonka.cards.content.base.FromCardEdit
import cz.welnorex.portmonka.cards.detail.store.search.FromCardDetail
import cz.welnorex.portmonka.data.card.CardType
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
import promopager.PromoPagerParamsBundler
import promopager.PromoPagerPromoLaunchType
import cz.welnorex.portmonka.data.promo.PromotionRepository
import share.ShareContent
import store.StoreSelection
import storedetail.StoreDetailBundler
import storesearch.SearchStoreBundler

/**
 * Pager for one card's detail screens. The card, seller and promo state stay empty until the
 * coroutine in initCard finishes, so tracking and navigation must handle null until then.
 */
class CardDetailPagerVM(
    private val cardRepository: CardRepository,
    private val promotionRepository: PromotionRepository,
    private val leafletsRepository: LeafletsRepository
) : PagerWithStoreViewModel(), ProgressAware {

    override val progressState = MutableLiveData<ProgressState?>(ProgressIdle)

    private var card: CardInfo? = null
    val promoBadgeLiveData = MutableLiveData<Int?>()

    private var cardId = -1L
    private var title: String? = null

    private var sellerId: Long? = null
    private var promoParams: PromoParams? = null

    val initializeFragmentsLiveEvent = SingleLiveEvent<InitFragmentsData>()
    val initializePromoFragmentLiveEvent = SingleLiveEvent<PromoParams>()
    val shareClickedLiveEvent = SingleLiveEvent<ShareContent>()
    val editInfoLiveEvent = SingleLiveEvent<Any?>()
    val saveInfoLiveEvent = SingleLiveEvent<Any?>()

    override fun onStoreSelected(store: StoreSelection) {
        card?.loyaltyCard?.run {
            trackEvent("cards_store_detail_opened", bundleOf(
                "name" to name,
                "item_name" to store.storeName
            ))
        }

        // -1 marks an unknown distance for the store detail screen.
        val distance = store.distance?.toFloat() ?: -1f
        // Throws IllegalStateException if called before initCard has set the fragment data,
        // because the tag is read from that event's last value.
        val fragmentTag = requireNotNull(initializeFragmentsLiveEvent.value).fragmentTag
        navigate(
            NavAction(
                StoreDetailBundler(fragmentTag, store.storeId, distance).toBundle(),
                R.id.action_cardDetailPagerFragment_to_storeDetailFragment
            )
        )
    }

    override fun openStoreSearch(location: Location) {
        card?.loyaltyCard?.let {
            trackEvent("cards_store_search", Analytics.itemBundle(it.name))
        }

        // Same precondition as in onStoreSelected: initCard must have finished first.
        val fragmentTag = requireNotNull(initializeFragmentsLiveEvent.value).fragmentTag
        navigate(
            NavAction(
                SearchStoreBundler(fragmentTag, FromCardDetail(cardId, location)).toBundle(),
                R.id.action_cardDetailPagerFragment_to_searchStoreFragment
            )
        )
    }

    fun openPromoPager(requested: PromoRequest) {
        // A new session moves the stored promo position down by one. With no promo params the
        // value stays null. The badge value is not updated here.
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

    fun initCard(cardId: Long, title: String) {
        this.cardId = cardId
        this.title = title

        // Order matters: the seller id comes from the card, the leaflet count from the seller id,
        // and the promo params from both. A missing card gives a null seller id, which is still
        // passed on.
        viewModelScope.launch {
            val cardInfo = cardRepository.getCardInfo(cardId)
            card = cardInfo
            sellerId = cardInfo?.loyaltyProgram?.sellerId
            val leafletsCount = leafletsRepository.getLeafletsCount(sellerId)
            promoParams = promotionRepository.getPromoParams(sellerId, leafletsCount)
            // The badge and both events are set only after all loading ends, so observers never
            // see partial data. The promo fragment event fires only when params exist.
            promoBadgeLiveData.value = promoParams?.position
            initializeFragmentsLiveEvent.value = InitFragmentsData(cardId, title)
            promoParams?.let { initializePromoFragmentLiveEvent.value = it }
        }
    }

    fun trackCardEvent(eventName: String) {
        card?.loyaltyCard?.let {
            trackEvent(eventName, Analytics.itemBundle(it.name))
        }
    }

    fun openAddNewContent() {
        navigate(
            NavAction(
                FromCardEditBundler(
                    FromCardEdit(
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
        // This is tracked even without a loyalty card, in which case the name is null.
        trackEvent("cards_share", Analytics.itemBundle(cardName))

        val buo = BranchUniversalObject().apply {
            setCanonicalIdentifier("PortMonka2://")
            setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        }

        // The type entry is always written. The card fields below are added only when a loyalty
        // card is loaded.
        val metadata = buo.contentMetadata.apply {
            addCustomMetadata("type", CardType.CARD.name)
        }

        card?.loyaltyCard?.let {
            buo.setTitle(it.name)
            metadata.addCustomMetadata("name", it.name)

            val desc = card?.loyaltyProgram?.description?.let { descVal ->
                HtmlUtils.fromHtml(descVal)
            }
            buo.setContentDescription(desc.toString())
            metadata.addCustomMetadata("description", desc.toString())

            metadata.addCustomMetadata("number", it.number)
            metadata.addCustomMetadata("codeType", it.codeType.apiKey)
            metadata.addCustomMetadata("code", it.code)
            metadata.addCustomMetadata("loyaltyProgramId", it.loyaltyProgramId.toString())
            metadata.addCustomMetadata("loyaltyCard_id", it.uuid.toString())

            // An empty string is used when the program has no logo.
            buo.setContentImageUrl(card?.loyaltyProgram?.logo ?: "")
        }

        val cp = LinkProperties().apply {
            addControlParameter("\$ios_deepview", "true")
            addControlParameter("\$android_deepview", "true")
            addControlParameter("\$uri_redirect_mode", "0")
        }

        shareClickedLiveEvent.value = ShareContent(buo, cp)
    }

}
