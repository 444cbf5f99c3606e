/*
 * Drives a promotion detail screen. Sixteen sources feed one combine: two repository flows for the
 * promotion and the user's copy of it, plus fourteen MutableStateFlow flags and one-shot values.
 * The combine turns them into a single PromoDetailUiState that the screen observes. User actions
 * change these flags, and the screen must call the matching clear or hide method once it has
 * handled a one-shot value such as navigation, a URI, an e-mail, share data or an error. An
 * availability check runs each time checkAvailability emits true. Longer tasks are passed this
 * view model.
 */
package cz.welnorex.portmonka.promos.detail

import analytics2.AnalyticsLogger
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsDestination
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.add.ScanResult
import cz.welnorex.portmonka.cards.detail.map.MapFragmentArgs
import cz.welnorex.portmonka.cards.detail.store.StoreDetailFragmentArgs
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.data.promo.UserPromotionSellerEntity
import cz.welnorex.portmonka.data.store.StoreRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.welnorex.portmonka.promos.detail.component.ActivationState
import cz.welnorex.portmonka.webview.GoPayWebviewArgs
import filters.StoreFilters
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import scanner.PromoCodeScanner
import seller.Seller2 as Seller
import app.barcode.util.ShareData
import model.Store2 as Store
import app.analytics4.AnalyticsEvents

/**
 * Every logEvent call is forwarded to analyticsDelegate through interface delegation. Repositories
 * and most flows are internal, so other code in the module that receives this instance can read
 * and update them.
 */
class PromoDetailVM(
    internal val promotionRepository: PromotionRepository,
    internal val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    savedStateHandle: SavedStateHandle,
    analyticsDelegate: AnalyticsLogger,
) : ViewModel(),
    AnalyticsLogger by analyticsDelegate {
    companion object {
        internal val autoCheckIntervalMillis = 2.seconds
    }

    /**
     * Null when the argument is missing or not a whole number, for example "12a". A null id is
     * still passed to the repository observe calls.
     */
    internal val promoId =
        PromoDetailFragmentArgs
            .fromSavedStateHandle(savedStateHandle)
            .promotionId
            ?.toLongOrNull()

    /**
     * Written only by the init collector and by clearNavigation. The screen sees the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(PromoDetailUiState())
    val uiState: StateFlow<PromoDetailUiState> = _uiState

    /**
     * Holds a navigation request until clearNavigation. The combine reads its current value rather
     * than its emitted one.
     */
    private val navigateToFlow = MutableStateFlow<NavAction?>(null)
    internal val loadingVisibleFlow = MutableStateFlow(false)
    internal val activable = MutableStateFlow(false)
    internal val showAvailabilityCheckError = MutableStateFlow(false)
    internal val showActivationError = MutableStateFlow(false)

    /**
     * Starts as true, so the collector in init runs one check at start-up. A StateFlow emits
     * nothing when set to an equal value, so resetCheckAvailability starts a new check only if the
     * flag was false before.
     */
    internal val checkAvailability = MutableStateFlow(true)
    private val uriToOpen = MutableStateFlow<String?>(null)
    private val shareData = MutableStateFlow<PromoShareData?>(null)
    private val showCode = MutableStateFlow(false)
    internal val showAnonPurchaseError = MutableStateFlow(false)
    private val paymentError = MutableStateFlow<PromoCodeError?>(null)

    internal val promoCodeRequested = MutableStateFlow(false)

    private val showScanScreen = MutableStateFlow(false)
    internal val codeActivationState = MutableStateFlow<ActivationState?>(null)
    private val openEmail = MutableStateFlow<String?>(null)

    /**
     * These are filled while the state is built and read later by openStore, sharePromotion and
     * analytics calls. They are not combined, so changing them does not trigger a new state.
     */
    private val logo = MutableStateFlow("")
    private val color = MutableStateFlow("")
    private val name = MutableStateFlow("")
    private val title = MutableStateFlow("")

    init {
        viewModelScope.launch {
            checkAvailability.collect {
                onAvailabilityChanged(it)
            }
        }
        viewModelScope.launch {
            // Each index in the comments must match its cast in CombinedUiStateFlow. A new flow
            // goes at the end, with a cast at the same index. Index 2 is listed only so that a
            // navigation change triggers a new emission.
            CombinedUiStateFlow(
                flows =
                    *arrayOf(
                        /* 0*/ promotionRepository.observePromotion(promoId),
                        /* 1*/ promotionRepository.observeUserPromotionList(promoId),
                        /* 2*/ navigateToFlow,
                        /* 3*/ loadingVisibleFlow,
                        /* 4*/ activable,
                        /* 5*/ showAvailabilityCheckError,
                        /* 6*/ showActivationError,
                        /* 7*/ uriToOpen,
                        /* 8*/ shareData,
                        /* 9*/ showCode,
                        /*10*/ showAnonPurchaseError,
                        /*11*/ paymentError,
                        /*12*/ promoCodeRequested,
                        /*13*/ showScanScreen,
                        /*14*/ codeActivationState,
                        /*15*/ openEmail,
                    ),
            ).collect { state -> _uiState.update { state } }
        }
    }

    /**
     * combine waits until every source has emitted once, so the first state depends on the
     * repository flows. After that, any change rebuilds the whole state, including the stores
     * query.
     */
    private fun CombinedUiStateFlow(vararg flows: Flow<Any?>) =
        combine(*flows) { values: Array<Any?> ->
            val simplePromo = values[0] as PromotionSellerEntity?
            val userPromo = values[1] as UserPromotionSellerEntity?
            val isLoading = values[3] as Boolean
            val serverAvailable = values[4] as Boolean
            val showAvailabilityError = values[5] as Boolean
            val showActivationError = values[6] as Boolean
            val promoUri = values[7] as String?
            val shareData = values[8] as PromoShareData?
            val showCode = values[9] as Boolean
            val showAnonPurchaseError = values[10] as Boolean
            val paymentError = values[11] as PromoCodeError?
            val codeRequested = values[12] as Boolean
            val showScan = values[13] as Boolean
            val activation = values[14] as ActivationState?
            val openEmail = values[15] as String?
            val promoEntity = simplePromo?.promotion ?: userPromo?.promotion?.promotion
            val storeEntity = simplePromo?.seller
            // With no promotion from either source, for example when promoId is null, the screen
            // is told to pop.
            if (promoEntity == null) {
                PromoDetailUiState(navigateTo = NavAction.Pop)
            } else {
                val sellerId = promoEntity.sellerId
                // Side effects inside the transform: these cache seller details for later actions
                // outside the combine.
                logo.update { storeEntity?.logo.toString() }
                color.update { storeEntity?.color.toString() }
                name.update { storeEntity?.name.toString() }
                // Shadows the outer value with the entity one level down, which is what the state
                // stores.
                val userPromo = userPromo?.promotion
                // Stores are the seller's stores filtered against this promotion, at most three of
                // them. A null query result gives an empty list. With five matches, only the first
                // three are kept.
                PromoDetailUiState(
                    promotion = promoEntity,
                    userPromotion = userPromo,
                    stores =
                        storeRepository
                            .getStoresBySellerId(sellerId)
                            ?.let { StoreFilters.filterStores(it, promoEntity) }
                            .orEmpty()
                            .asSequence()
                            .take(3)
                            .map { Store(it) }
                            .toList(),
                    loadingVisible = isLoading,
                    // Read after the stores' query, so a navigation cleared meanwhile is not set again.
                    navigateTo = navigateToFlow.value,
                    activable = serverAvailable,
                    showAvailabilityCheckError = showAvailabilityError,
                    showActivationError = showActivationError,
                    uriToOpen = promoUri,
                    shareData = shareData,
                    showPromoCode = showCode,
                    showAnonPurchaseError = showAnonPurchaseError,
                    paymentError = paymentError,
                    codeEnterRequested = codeRequested,
                    showScanScreen = showScan,
                    codeActivationState = activation,
                    openEmail = openEmail,
                    seller = Seller(logo.value, color.value, name.value),
                )
            }
        }

    /**
     * Each read takes one snapshot of the repository flows. first() suspends until each has
     * emitted.
     */
    private suspend fun onAvailabilityChanged(value: Boolean) {
        // A false value does nothing, so setting the flag back to false never starts a check.
        if (!value) return

        val simplePromo = promotionRepository.observePromotion(promoId).first()
        val userPromo = promotionRepository.observeUserPromotionList(promoId).first()

        title.update {
            simplePromo?.promotion?.title.toString()
        }
        logEvent(AnalyticsEvents.titleBundle(title.value), "promo_open_detail")
        simplePromo?.promotion?.let {
            // Only activable vouchers are checked. The promotion counts as already active when the
            // user promotion has a code.
            if (it.type == VoucherType.ACTIVABLE) {
                val id = it.id
                val type = it.promoCodeResource
                val isActive = userPromo?.promotion?.code != null
                // Launched separately so that the checkAvailability collector is not blocked while
                // the check runs.
                viewModelScope.launch {
                    CheckPromoAvailability(id, type, isActive, this@PromoDetailVM)()
                }
            }
        }
    }

    /**
     * Polls until the refreshed user promotion has resolvedAt set, waiting
     * promotionActivationDelay before each round. A null result counts as unresolved and starts
     * another round. The loader is hidden only once the promotion is resolved.
     */
    suspend fun checkPromoResolved() {
        delay(PromoDetailConstants.promotionActivationDelay)
        val userPromotion = fetchPromotionData()
        if (userPromotion?.resolvedAt != null) {
            loadingVisibleFlow.update { false }
            return
        }
        // Keep polling until the promotion is resolved
        checkPromoResolved()
    }

    /**
     * Refreshes the whole list first, then the single promotion. The caller gets the result of the
     * single refresh.
     */
    suspend fun fetchPromotionData(): UserPromotionEntity? {
        promotionRepository.refreshPromotions()
        return promotionRepository.refreshPromotion(promoId)
    }

    /**
     * Does nothing until the state holds a promotion. Every branch hides the loader. Failures go
     * to paymentError: an ApiError carrying an error becomes BackendError with its message. A null
     * result, an ApiError without an error, a Success without an order payment, or any other
     * result becomes GeneralError.
     */
    internal suspend fun initPayment() {
        val promotion = uiState.value.promotion ?: return
        loadingVisibleFlow.update { true }
        val result = promotionRepository.activatePromotionWithGpPayment(promotion.id)
        if (result == null) {
            loadingVisibleFlow.update { false }
            paymentError.update { PromoCodeError.GeneralError }
        } else if (result is ApiResult.ApiError) {
            loadingVisibleFlow.update { false }
            paymentError.update {
                result.error?.let { PromoCodeError.BackendError(it.message) } ?: PromoCodeError.GeneralError
            }
        } else if (result is ApiResult.Success) {
            // Only a payment inside the order counts as success. A missing order or payment goes
            // to the run branch.
            result.getValue().userPromotion.order?.payment?.let { payment ->
                logEvent(
                    bundle = bundleOf("title" to promotion.title),
                    tag = "promo_detail_purchased",
                    analyticsProviders =
                        listOf(
                            AnalyticsDestination.FIREBASE,
                            AnalyticsDestination.FACEBOOK,
                        ),
                )
                // Launched separately so that navigating to the GoPay page is not held back by the
                // follow-up work. A missing gateway URL is passed on as an empty string.
                viewModelScope.launch { HandlePaymentSuccess(this@PromoDetailVM, promotion)() }
                navigateToFlow.update {
                    NavAction.Action(
                        R.id.goPayWebviewFragment,
                        GoPayWebviewArgs(payment.gatewayUrl.orEmpty()).toBundle(),
                    )
                }
                loadingVisibleFlow.update { false }
            } ?: run {
                loadingVisibleFlow.update { false }
                paymentError.update { PromoCodeError.GeneralError }
            }
        } else {
            loadingVisibleFlow.update { false }
            paymentError.update { PromoCodeError.GeneralError }
        }
    }

    /**
     * The hide and clear methods below each reset one flag or one-shot value after the screen has
     * handled it. Each change makes the combine emit a new state.
     */
    fun hideCode() {
        showCode.update { false }
    }

    fun hideScanScreen() {
        showScanScreen.value = false
    }

    fun clearUriToOpen() {
        uriToOpen.update { null }
    }

    /**
     * The map is opened with the promotion id as a string argument. Nothing happens without a
     * loaded promotion.
     */
    fun openMap() {
        val promotion = uiState.value.promotion ?: return
        navigateToFlow.update {
            NavAction.Action(
                R.id.mapFragment,
                MapFragmentArgs(promotion.id.toString()).toBundle(),
            )
        }
    }

    /**
     * Activation and both purchase paths run in viewModelScope coroutines. The call-to-action sets
     * uriToOpen to the promotion's actionUri, which is null when there is no promotion or no URI.
     */
    fun handleIntent(intent: PromoNextStep) {
        when (intent) {
            PromoNextStep.ToActivate -> viewModelScope.launch { activatePromotion() }
            PromoNextStep.ToCallToAction -> {
                logEvent(AnalyticsEvents.titleBundle(title.value), "promo_coupon_url_clicked")
                uriToOpen.update {
                    uiState.value.promotion?.actionUri
                }
            }
            PromoNextStep.ToShowCode -> showCode.update { true }
            PromoNextStep.ToCodePurchase -> viewModelScope.launch { OnCodeActivationRequested(this@PromoDetailVM)() }
            PromoNextStep.ToPayPurchase -> viewModelScope.launch { OnPurchaseRequested(this@PromoDetailVM)() }
        }
    }

    fun resetCheckAvailability() {
        // See checkAvailability: this re-runs the check only after the flag was false.
        checkAvailability.update { true }
    }

    /**
     * A barcode without an activation code sets the ERROR activation state. Otherwise the code
     * purchase runs on the IO dispatcher.
     */
    fun handleScanResult(result: ScanResult) {
        val coupon = PromoCodeScanner.parse(result.barcode).activationCode()
        if (coupon != null) {
            viewModelScope.launch(Dispatchers.IO) { RequestCodePurchase(this@PromoDetailVM, coupon)() }
        } else {
            codeActivationState.update { ActivationState.ERROR }
        }
    }

    /**
     * A typed code goes the same way as a scanned one, without parsing.
     */
    fun activateWithCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) { RequestCodePurchase(this@PromoDetailVM, code)() }
    }

    fun requestEmailOpen(email: String) {
        openEmail.update { email }
    }

    fun openScanScreen() {
        showScanScreen.update { true }
    }

    /**
     * Nothing happens without a promotion. The Branch object carries the promotion type and id as
     * custom metadata, and its link properties turn on deep view for both platforms. The seller
     * name comes from the name cached by the combine.
     */
    fun sharePromotion() {
        uiState.value.promotion?.let { promotion ->
            val shareData =
                AnalyticsEvents.titleBundle(promotion.title.orEmpty()).run {
                    logEvent(this, "promo_share")
                    ShareData(
                        branchShareData =
                            BranchUniversalObject()
                                .setCanonicalIdentifier("portmonka2://")
                                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                .apply {
                                    contentMetadata.addCustomMetadata("type", "PROMOTION")
                                    contentMetadata.addCustomMetadata("promo_id", promotion.id.toString())
                                },
                        linkProperties =
                            LinkProperties()
                                .addControlParameter("\$ios_deepview", "true")
                                .addControlParameter("\$android_deepview", "true")
                                .addControlParameter("\$uri_redirect_mode", "0"),
                    )
                }
            this.shareData.update { PromoShareData(shareData, name.value, promotion.title.orEmpty()) }
        }
    }

    /**
     * The store screen gets the colour and logo cached by the last combined state, along with the
     * chosen store's name and id.
     */
    fun openStore(store: Store) {
        (
            StoreDetailFragmentArgs(
                this.color.value,
                this.logo.value,
                store.name,
                store.id,
                0.0F,
            )
        ).toBundle().let { args ->
            navigateToFlow.update {
                NavAction.Action(R.id.storeDetailFragment, args)
            }
        }
        logEvent(AnalyticsEvents.titleBundle(title.value), "promo_stores_opened")
    }

    fun hideActivationError() {
        showActivationError.update { false }
    }

    fun hideAnonPurchaseError() {
        showAnonPurchaseError.update { false }
    }

    fun hideAvailabilityCheckError() {
        showAvailabilityCheckError.update { false }
    }

    fun clearCodeActivationState() {
        codeActivationState.update { null }
    }

    fun resetPromoCodeRequested() {
        promoCodeRequested.update { false }
    }

    /**
     * Clearing only _uiState would not last, because the combine copies navigateToFlow.value on
     * its next emission. Clearing only the flow leaves the old action in the state until that
     * emission.
     */
    fun clearNavigation() {
        navigateToFlow.update { null }
        // The screen may come back (from the GoPay page) before the combine emits again.
        _uiState.update { it.copy(navigateTo = null) }
    }

    fun clearOpenEmail() {
        openEmail.update { null }
    }

    fun clearPaymentError() {
        paymentError.update { null }
    }

    fun clearShareData() {
        shareData.update { null }
    }
}
