/*
 * Adds the stock check, activability and sharing to the promo detail view model.
 * handlePromotionAvailability decides whether the promo can be activated; for a dynamic promo the
 * user doesn't own, it first fetches stock from the repository behind a progress indicator, and a
 * failed fetch shows a message whose action reruns the check. share tracks an analytics event,
 * builds a Branch object and link properties carrying the promotion type and id, and emits a
 * ShareContent for the view to open the share dialog.
 */
package cz.welnorex.portmonka.promos.pager.detail.base

import cz.welnorex.portmonka.data.promo.PromotionRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.card.CardType
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import cz.welnorex.portmonka.net.model.promotion.PromoCodeStock
import cz.tomatolabs.portmonka.R
import fc.ShareParams
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.launch
import tb.ShareContent
import app.analytics4.AnalyticsEvents as Analytics

abstract class BasePromoDetailTemplateVM(promotionRepository: PromotionRepository) : BasePromoDetailVM(promotionRepository) {

    val stockLiveData = MutableLiveData<PromoCodeStock>()

    override val shouldUpdatePromotionsUponEntering: Boolean
        get() = false

    /**
     * Whether the promo can currently be activated.
     */
    val activable = MutableLiveData<Boolean>()

    /**
     * Event signalling that the promo could not be activated.
     */
    val unableToActivateEvent = SingleLiveEvent<Any?>()

    /**
     * Event carrying the content to share.
     */
    val shareClickedLiveEvent = SingleLiveEvent<ShareContent?>()

    /**
     * Writes LiveData with .value, so it must run on the main thread. For example, a DYNAMIC promo
     * that isn't owned and has stock.available 0 gives false, a STATIC promo that isn't owned
     * gives true, and any owned promo gives false.
     */
    suspend fun handlePromotionAvailability(promotion: PromotionEntity, isOwned: Boolean): Unit = when {

        promotion.promoCodeResource == PromoCodeResource.DYNAMIC && !isOwned -> {
            showProgress(R.string.promo_detail_loading_promo_stock)

            promotionRepository.fetchStock(promotion.id).let { stock ->
                if (stock != null) {
                    stockLiveData.value = stock
                    activable.value = stock.available > 0
                    hideProgress()

                } else {
                    // Progress stays shown on this path; the message's action relaunches the whole
                    // check, including showProgress, in viewModelScope.
                    showMessage(R.string.promo_detail_loading_promo_stock_fail) {
                        viewModelScope.launch {
                            handlePromotionAvailability(promotion, isOwned)
                        }
                    }
                }
            }
        }

        else -> {
            // Covers owned promos and every non-dynamic resource, so only a STATIC promo the user
            // doesn't own is activable.
            activable.value = promotion.promoCodeResource == PromoCodeResource.STATIC && !isOwned
        }
    }


    // Sharing
    fun share() {

        // Track Promo Share
        val title = titleLiveData.value
        // A null title is tracked as an empty string.
        trackEvent("promo_share", Analytics.promoShareParams(title.orEmpty()))

        val buo = BranchUniversalObject().apply {
            setCanonicalIdentifier("PortMonka2://")
            setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            contentMetadata.addCustomMetadata("type", CardType.PROMOTION.name)
            // promotionId is the id set on the base class, whose setter reloads the promotion.
            contentMetadata.addCustomMetadata("promo_id", promotionId.toString())
        }

        val lp = LinkProperties().apply {
            addControlParameter("\$ios_deepview", "true")
            addControlParameter("\$android_deepview", "true")
            addControlParameter("\$uri_redirect_mode", "0")
        }

        val shareParams = ShareParams(buo, lp)

        val subject = verifiedTitleOrEmpty()
        // The subject is the seller name, and the last argument is the title, or an empty string
        // when it is null.
        shareClickedLiveEvent.value = ShareContent(shareParams, subject, title ?: "")
    }

    /**
     * Returns the seller name, or an empty string when it is null; the when has only an else
     * branch.
     */
    private fun verifiedTitleOrEmpty(): String {
        val verifiedTitle = when {
            else -> sellerNameLiveData.value ?: ""
        }
        return verifiedTitle
    }

}
