/*
 * Drives the detail screen for promotions that can be bought or activated with a code. Loaded
 * promotion data goes into live data, and one-shot events tell the screen to open a payment URL,
 * show activation results or report payment failures. startPurchase marks the model as in process.
 * Purchase events and purchase errors from the event repository reach the two collector classes,
 * which clear that flag and reset the state. A code redemption sets a pending flag, and a later
 * promotion load checks for a user promotion so it can report success.
 */
package cz.welnorex.portmonka.promos.pager.detail.purchasable

import cz.welnorex.portmonka.net.model.promotion.Price
import cz.welnorex.portmonka.data.promo.PromotionRepository
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.cards.add.ScanResult
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.net.model.promotion.RequestCodeResponse
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.welnorex.portmonka.promos.pager.detail.base.BasePromoDetailTemplateVM
import cz.welnorex.portmonka.data.user.UserRepository
import app.network.Result
import event.EventRepository
import app.analytics.AnalyticsDestination as AnalyticsProvider
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import barcode.BarcodeParser
import scan.ScanResult2
import app.analytics.EventEmitter
import app.analytics4.AnalyticsEvents as Analytics
import java.util.concurrent.TimeUnit

class PurchasablePromoDetailVM(
    promotionRepository: PromotionRepository,
    private val eventRepository: EventRepository,
    private val userRepository: UserRepository
) : BasePromoDetailTemplateVM(promotionRepository) {

    /**
     * Set while a payment is under way; scheduleProcessingTimeout refreshes only when it is true,
     * and both collectors clear it.
     */
    private var inProcess: Boolean = false
    /**
     * When true, every promotion load emits showPromoProcessingDialog.
     */
    private var isFromDeeplink: Boolean = false

    val goToPaymentEvent = SingleLiveEvent<String?>()
    val showActivateDialog = SingleLiveEvent<Unit?>()
    val showActivationFinishedDialog = SingleLiveEvent<ActivationResult?>()
    val unableToCreatePaymentEvent = SingleLiveEvent<String?>()
    val priceLiveData = MutableLiveData<Price?>()
    val showPromoProcessingDialog = SingleLiveEvent<Any?>()
    val anonymousTryToBuyCoupon = SingleLiveEvent<Any?>()
    val deeplinkEvent = SingleLiveEvent<String?>()
    private val result = MutableLiveData<Boolean?>()
    val activationButtonVisible = MutableLiveData<Boolean?>()
    private val promotionTitleLiveData = MutableLiveData<String?>()
    /**
     * Set before a code is redeemed; while it is true, loading a purchasable promotion checks
     * whether the user now owns it.
     */
    private var pendingPromoActivation: Boolean = false

    init {
        viewModelScope.launch {
            // take(1) ends each collection after one item. The error flow is collected only after
            // a purchase event has arrived, because both collect calls run one after the other in
            // this coroutine.
            eventRepository.observePurchaseEvents().take(1).collect(PurchasablePromoDetailVMPaymentCollector(this@PurchasablePromoDetailVM))
            eventRepository.observePurchaseErrors().take(1).collect(PurchasablePromoDetailVMPaymentErrorCollector(this@PurchasablePromoDetailVM))
        }
    }

    fun setFromDeeplink(isFromDeeplink: Boolean) {
        this.isFromDeeplink = isFromDeeplink
    }

    /**
     * A scan is submitted only when it has text, a barcode and a parsed activation code; if any of
     * these is missing, an ERROR result is posted instead.
     */
    fun handleScanResult(scanResult2: ScanResult2) {
        val text = scanResult2.text
        var handled = false
        if (text != null) {
            val barcode = ScanResult(scanResult2).barcode
            if (barcode != null) {
                val activationCode = BarcodeParser.parse(barcode).activationCode
                if (activationCode != null) {
                    submitCode(activationCode)
                    handled = true
                }
            }
        }
        if (!handled) {
            showActivationFinishedDialog.postValue(ActivationResult.ERROR)
        }
    }

    fun setInProcess(inProcess: Boolean) {
        this.inProcess = inProcess
    }

    fun setPendingPromoActivation(pendingPromoActivation: Boolean) {
        this.pendingPromoActivation = pendingPromoActivation
    }

    fun submitCode(code: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The flag is set before redeeming so that a later promotion load can report the
                // outcome through checkUserPromotionForRefresh.
                setPendingPromoActivation(true)
                redeemCode(this@PurchasablePromoDetailVM, code)
            }
        }
    }

    fun refreshPromotion() {
        viewModelScope.launch {
            // A zero delay refreshes the promotion right away; scheduleProcessingTimeout makes the
            // same call with a two-second delay.
            delayedPromotionUpdate(0L, this@PurchasablePromoDetailVM)
        }
    }

    override suspend fun onPromotionMembersInitialized(promotion: PromotionEntity) {
        priceLiveData.value = promotion.dbPrice
        promotionTitleLiveData.value = promotion.title
        // A null activationCode hides the activation button.
        activationButtonVisible.value = promotion.activationCode ?: false
        loadMembers(promotion, false)
        // Only purchasable promotions with a pending code redemption are checked, so an ordinary
        // visit never shows the success dialog.
        if (promotion.type == VoucherType.PURCHASABLE && this.pendingPromoActivation) {
            checkUserPromotionForRefresh(promotion)
        }
        if (this.isFromDeeplink) {
            EventEmitter.emit(this.showPromoProcessingDialog)
        }
    }

    suspend fun checkUserPromotionForRefresh(promotion: PromotionEntity) {
        val userPromotion = promotionRepository.getUserPromotion(promotion.id)
        // With no user promotion, or one obtained through the payment gateway, the method returns
        // and the pending flag stays set for the next load.
        if (userPromotion == null || userPromotion.isObtainedThroughPayGateWay) {
            return
        }
        val id = userPromotion.id
        // Clearing the flag here stops later loads from posting the same SUCCESS again.
        setPendingPromoActivation(false)
        showActivationFinishedDialog.postValue(ActivationResult.SUCCESS)
        withContext(Dispatchers.Main) {
            updatePromotionState(this@PurchasablePromoDetailVM, promotion.id, id)
        }
    }

    suspend fun startPurchase() {
        show(cz.tomatolabs.portmonka.R.string.promo_loading_payment)
        // A null result only hides the progress. A success needs an order with a payment to go on.
        // An error posts its message if it has one, and any other result posts null.
        promotionRepository.createPayment(promotionId)?.let {
            when {
                it.isSuccess() -> {
                    ((it as Result.Success).getValue() as RequestCodeResponse).data.order?.payment?.run {
                        eventRepository.preparePayment()
                        loadingLiveData.postValue(false)
                        // Marks the purchase as running, so scheduleProcessingTimeout will refresh
                        // the promotion.
                        this@PurchasablePromoDetailVM.inProcess = true
                        trackEvent(
                            "promo_detail_purchased",
                            Analytics.purchase(promotionTitleLiveData.value),
                            listOf(AnalyticsProvider.FIREBASE, AnalyticsProvider.FACEBOOK)
                        )
                        val url = this.url
                        // A null or empty URL sends no payment event, although inProcess is
                        // already true.
                        if (!(url == null || url.isEmpty())) {
                            goToPaymentEvent.postValue(this.url)
                        }
                    }
                }
                it.isError() -> (it as Result.Error).getError()?.also { response -> unableToCreatePaymentEvent.postValue(response.message) }
                else -> unableToCreatePaymentEvent.postValue(null)
            }
        }
        // Reached on every path, including a null payment result.
        hideProgress()
    }

    fun trackPasswordPurchase() {
        trackEvent("promo_purchase_password", Analytics.passwordPurchase(promotionTitleLiveData.value, "detail"))
    }

    fun trackAnonymousPurchase() {
        trackEvent("promo_purchase_anonym", bundleOf(Pair("title", promotionTitleLiveData.value)))
    }

    // Refreshes the promotion after a short delay while a purchase is in process
    fun scheduleProcessingTimeout() {
        if (inProcess) {
            // TimeUnit converts 2 seconds to 2000 ms for the delay.
            val millis = TimeUnit.SECONDS.toMillis(2)

            viewModelScope.launch {
                delayedPromotionUpdate(millis, this@PurchasablePromoDetailVM)
            }
        }
    }
}
