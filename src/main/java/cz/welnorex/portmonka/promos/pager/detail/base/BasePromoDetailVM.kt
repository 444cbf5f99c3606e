/*
 * Provides the shared state and actions of the promo detail screen. Setting promotionId calls
 * reInit, which optionally refreshes all promotions first, loads the promotion by id and spreads
 * its fields into LiveData. It then calls the subclass hook onPromotionLoaded, composes the
 * description and sets the initialized flag; a missing promotion posts an ErrorEvent instead.
 * Barcode rendering needs both the view size from updateBarcodeImageSize and the subclass's code
 * and codeType; it runs on Dispatchers.Default and posts its results. Progress and message display
 * use the ProgressAware implementations.
 */
package cz.welnorex.portmonka.promos.pager.detail.base

import cz.welnorex.portmonka.data.promo.PromotionRepository
import android.graphics.Bitmap
import android.text.Spannable
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.tomatolabs.portmonka.R
import ib.generateBarcode
import k.ErrorEvent
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import s8.UrlHelper
import tb.ValidityInfo
import app.analytics4.AnalyticsEvents as Analytics
import u8.BarcodeTypeMapper

abstract class BasePromoDetailVM(val promotionRepository: PromotionRepository) : BaseVM(), ProgressAware {

    // region Properties

    /**
     * Whether to force refresh promotions or not, called after promotion ID is changed.
     */
    abstract val shouldUpdatePromotionsUponEntering: Boolean

    /**
     * Code used for barcode generation.
     */
    open val code: String? = null

    /**
     * Type of [code], used for barcode generation.
     */
    open val codeType: String? = null

    /**
     * Promo ID; setting it reloads the promotion.
     */
    var promotionId: Long = 0
        set(value) {
            // The field is set before reInit so that the launched load reads the new id. Every
            // assignment launches a new load, even if the id is unchanged.
            field = value
            reInit()
        }

    /**
     * Private access to promotion description to enable full promotion body update
     * when tied with user description.
     */
    private var promotionDescription: String? = null

    /**
     * Custom promotion description entered by the user.
     */
    private var userPromotionDescription: String? = null

    // Barcode gen

    private var barcodeImageWidth: Int? = null

    private var barcodeImageHeight: Int? = null

    val imgLiveData = MutableLiveData<String>()
    val titleLiveData = MutableLiveData<String>()
    val sellerNameLiveData = MutableLiveData<String>()
    /**
     * Shows the info description until a loaded promotion sets its type.
     */
    val promotionTypeLiveData =
        MutableLiveData(R.string.promo_detail_coupon_description_info)
    val validUntilLiveData = MutableLiveData<Spannable>()
    val descriptionLiveData = MutableLiveData<String>()
    val codeLiveData = MutableLiveData<String>()
    val ctaUri = MutableLiveData<String>()
    val ctaTitle = MutableLiveData<String>()
    val ctaClicked = SingleLiveEvent<String?>()
    val initLiveEvent = SingleLiveEvent<ValidityInfo>()
    val hasInitializedLiveData = MutableLiveData<Boolean>()
    val isDescriptionVisibleLiveData = MutableLiveData(true)

    /**
     * General app state.
     */
    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

    val barcodeImageLiveData = MutableLiveData<Bitmap?>()
    val barcodeTextLiveData = MutableLiveData<String?>()

    // endregion

    /**
     * Called whenever the promotion detail is loaded for children use.
     */
    abstract suspend fun onPromotionLoaded(promo: PromotionEntity)

    // region Methods

    fun updateBarcodeImageSize(width: Int, height: Int) {
        // A barcode appears only after both sizes are known, so generation is retried each time
        // the size is reported.
        barcodeImageWidth = width
        barcodeImageHeight = height
        tryBarcodeGeneration()
    }

    fun toggleDescriptionVisibility() {
        // A null value counts as false, so toggling from null gives true.
        isDescriptionVisibleLiveData.value = !(isDescriptionVisibleLiveData.value ?: false)
    }

    fun onCtaClicked() {
        val uri = ctaUri.value
        if (uri != null) {
            trackEvent("promo_coupon_url_clicked", Analytics.promoCouponUrlClickedParams(titleLiveData.value))
            // Runs only when a URI was loaded; otherwise nothing is tracked or emitted. The URI is
            // normalized before it reaches the view.
            ctaClicked.postValue(UrlHelper.normalize(uri))
        }
    }

    fun reInit() {
        viewModelScope.launch {
            // BasePromoDetailTemplateVM returns false here, so its subclasses skip the refresh.
            if (shouldUpdatePromotionsUponEntering) promotionRepository.refreshPromotions()

            // When the repository returns null, the ErrorEvent branch runs and none of the
            // LiveData below change.
            promotionRepository.getPromotion(promotionId)?.let { promo ->

                promotionTypeLiveData.value = when (promo.type) {
                    VoucherType.INFO -> R.string.promo_detail_coupon_description_info
                    VoucherType.ACTIVABLE -> R.string.promo_detail_coupon_description_activable
                    VoucherType.PURCHASABLE -> R.string.promo_detail_coupon_description_purchasable
                    VoucherType.UNKNOWN -> R.string.promo_detail_coupon_description_unknown
                }

                promotionDescription = promo.description
                imgLiveData.value = promo.image
                titleLiveData.value = promo.title
                sellerNameLiveData.value = promo.seller?.name

                // Sent as a single event carrying the expiry, so the view reacts to it only once.
                initLiveEvent.value = ValidityInfo(promo.expiresAt)
                ctaUri.value = promo.actionUri
                ctaTitle.value = promo.actionTitle

                // Runs before updateDescription and the initialized flag, so whatever the subclass
                // sets here is in place before the text and flag are published.
                onPromotionLoaded(promo)

                updateDescription()
                hasInitializedLiveData.value = true

            } ?: kotlin.run {
                postLiveEvent(ErrorEvent())
            }
        }
    }

    /**
     * When user changes his modifications in text area, call update on main promo body.
     */
    fun updateDescription() {
        // For example, a description "A" with no user text builds "A\n\n", which trims to "A".
        // When both are null the result is "".
        val text =
            StringBuilder("${promotionDescription.orEmpty()}\n\n${userPromotionDescription.orEmpty()}")
        descriptionLiveData.value = text.toString().trim()
    }

    /**
     * Set [userPromotionDescription].
     */
    fun setUserPromotionDescription(text: String?) {
        // Only stores the text; descriptionLiveData changes only when updateDescription is called.
        userPromotionDescription = text
    }

    /**
     * Try to generate barcode image from given properties.
     */
    fun tryBarcodeGeneration() = viewModelScope.launch(Dispatchers.Default) {

        // Copies the properties into locals so that the null check smart-casts them and the values
        // stay fixed for the rest of the coroutine.
        val width = barcodeImageWidth
        val height = barcodeImageHeight
        val code = code
        val codeType = codeType

        if (width != null && height != null && code != null && codeType != null) {

            val barcodeBitmap: Bitmap? =
                code.generateBarcode(
                    BarcodeTypeMapper.map(codeType),
                    width,
                    height
                )

            // postValue is used because this runs off the main thread. The bitmap may be null,
            // while the code text is still posted.
            barcodeImageLiveData.postValue(barcodeBitmap)
            barcodeTextLiveData.postValue(code)

        } else {
            // Only the image is cleared here; barcodeTextLiveData keeps its last value.
            barcodeImageLiveData.postValue(null)
        }
    }


    // region Overrides

    override fun hideProgress() = super<ProgressAware>.hideProgress()

    override fun showMessage(@StringRes messageRes: Int, action: (() -> Unit)?) =
        super<ProgressAware>.showMessage(messageRes, action)

    override fun showProgress(@StringRes labelRes: Int?) = super<ProgressAware>.showProgress(labelRes)


    // endregion
}
