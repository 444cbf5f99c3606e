/*
 * View model for one card's detail page. It holds the card passed to setCardInfo, draws its
 * barcode bitmaps at sizes the view reports, and sends one-shot events for barcode detail,
 * promo-box deeplinks and the pass screen. The view must report sizes before updateBarcodeImage,
 * or null dimensions reach the generator. Screen brightness is handled by the SettingsObserver
 * helpers, using viewModelScope and the settings repository.
 */
package cz.welnorex.portmonka.cards.detail.card

import android.app.Activity
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appearance.CardAppearance
import barcode.BarcodeDetail
import barcode.BarcodeImage
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardInfo
import cz.welnorex.portmonka.data.card.CardDao as CardRepository
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.BarCodeType
import cz.welnorex.portmonka.data.card.LoyaltyCardEntity
import cz.welnorex.portmonka.net.model.banner.CardBanner
import brightness.BrightnessController as SettingsObserver
import cz.welnorex.portmonka.data.settings.SettingsRepository
import state.StateValue
import app.pass.support.BarcodeUtils

class CardDetailVM(
    private val cardRepository: CardRepository,
    private val settingsRepository: SettingsRepository
) : BaseVM(), CardAppearance, SettingsObserver {
    /**
     * Set only through setCardInfo. Nothing in this class loads it.
     */
    private var cardInfo: CardInfo? = null

    override val cardNameLiveData = MutableLiveData<String>()
    val cardNumberLiveData = MutableLiveData<String>()
    val barcodeLiveData = MutableLiveData<String>()
    val logoLiveData = MutableLiveData("")
    val eanBarcodeImageLiveData = MutableLiveData<Bitmap>()
    val qrBarcodeImageLiveData = MutableLiveData<Bitmap>()
    val cardBannerLiveData = MutableLiveData<CardBanner>()

    private var barcodeImageWidth: Int? = null
    private var barcodeImageHeight: Int? = null
    /**
     * eanImageSize gives both sides of the square QR bitmap. The width and height fields size
     * every other code type.
     */
    private var eanImageSize:  Int? = null

    val showMasterPass = StateValue(false)

    val goToMasterPassEvent = SingleLiveEvent<Any?>()
    val navigateToDeeplink = SingleLiveEvent<String>()

    override val cardColorLiveData = MutableLiveData<String>()
    val showBarcodeDetailEvent = SingleLiveEvent<BarcodeDetail>()

    override val adjustBrightnessEvent = SingleLiveEvent<(activity: Activity) -> Unit>()

    /**
     * A QR code fills the QR LiveData and every other type fills the EAN LiveData, so each call
     * changes only one of the two.
     */
    fun updateBarcodeImage(card: LoyaltyCardEntity) {
        if (card.codeType == BarCodeType.QR) {
            qrBarcodeImageLiveData.value = BarcodeUtils
                .generate(eanImageSize, eanImageSize, BarcodeImage(card))
        } else {
            eanBarcodeImageLiveData.value = BarcodeUtils
                .generate(barcodeImageWidth, barcodeImageHeight, BarcodeImage(card))
        }
    }

    fun setBarcodeImageSize(width: Int, height: Int) {
        barcodeImageWidth = width
        barcodeImageHeight = height
    }

    fun setEanImageSize(size: Int) {
        eanImageSize = size
    }

    fun onPromoBoxClicked() {
        // Acts only when the banner has a link. item_id falls back to -1 when the program is
        // unknown. postValue lets this run from any thread.
        cardBannerLiveData.value?.link?.let { link ->
            trackEvent(
                "cards_promobox_clicked",
                bundleOf(
                    "link" to link,
                    "item_id" to (cardInfo?.loyaltyProgram?.loyaltyProgram?.id ?: -1L)
                )
            )

            navigateToDeeplink.postValue(link)
        }
    }

    fun generateBarcode() {
        // code and type are null when no card is set. The detail event is set only from inside the
        // generator's callback, which receives non-null values.
        val code = cardInfo?.loyaltyCard?.code
        val type = cardInfo?.loyaltyCard?.codeType

        BarcodeUtils.generate(code, type) { codeNonNull, typeNonNull ->
            showBarcodeDetailEvent.value = BarcodeDetail(codeNonNull, typeNonNull)
        }
    }

    fun increaseScreenBrightness() {
        // Pairs with restoreScreenBrightness, which undoes this through the same scope and
        // repository.
        startAutoBrightness(viewModelScope, settingsRepository)
    }

    fun openMasterPass() {
        goToMasterPassEvent.postValue(null)
    }

    fun restoreScreenBrightness() {
        stopAutoBrightness(viewModelScope, settingsRepository)
    }

    fun setCardInfo(cardInfo: CardInfo?) {
        this.cardInfo = cardInfo
    }
}
