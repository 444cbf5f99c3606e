/*
 * Immutable state of the promo detail screen: loaded promotion, user promotion, stores and seller,
 * plus flags and pending targets for navigation, links, sharing, email, scanning and error
 * display.
 */
package cz.welnorex.portmonka.promos.detail

import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.promos.detail.component.ActivationState
import app.analytics.NavAction
import seller.Seller2 as Seller
import model.Store2 as Store

/**
 * Every field has a default, so PromoDetailUiState() is the empty starting state with nothing
 * loaded and no flag raised; since all properties are val, a changed state needs a new instance,
 * such as one made with copy.
 */
data class PromoDetailUiState(
    val promotion: PromotionEntity? = null,
    val userPromotion: UserPromotionEntity? = null,
    val stores: List<Store> = emptyList(),
    val loadingVisible: Boolean = false,
    val navigateTo: NavAction? = null,
    val activable: Boolean = false,
    val showAvailabilityCheckError: Boolean = false,
    val showActivationError: Boolean = false,
    val uriToOpen: String? = null,
    val shareData: PromoShareData? = null,
    val showPromoCode: Boolean = false,
    val showAnonPurchaseError: Boolean = false,
    val paymentError: PromoCodeError? = null,
    val codeEnterRequested: Boolean = false,
    val showScanScreen: Boolean = false,
    val codeActivationState: ActivationState? = null,
    val openEmail: String? = null,
    val seller: Seller? = null
)
