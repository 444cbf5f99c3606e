/*
 * Holds one card's barcode image and number as LiveData and forwards brightness start and stop to
 * the BrightnessController overloads, passing the settings repository and either a caller's scope
 * or viewModelScope. Loading a card sets the number first, then a horizontal bitmap rendered at a
 * fixed size.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.barcode.util.BarcodeBitmapFactory
import app.barcode.util.Orientation
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent
import brightness.BrightnessController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BarcodeDetailVM(
    private val settingsRepository: SettingsRepository,
    private val cardRepository: CardDao
) : BaseVM(), BrightnessController {

    /**
     * This is public and mutable; y returns this same object typed as read-only LiveData.
     */
    val barcodeImageLiveData: MutableLiveData<Bitmap?> = MutableLiveData()
    val barcodeNumberLiveData: MutableLiveData<String?> = MutableLiveData()

    override val adjustBrightnessEvent: SingleLiveEvent<(Activity) -> Unit> = SingleLiveEvent()

    /**
     * Both setters assign value rather than posting it, so they must run on the main thread, which
     * is where viewModelScope launches by default.
     */
    fun setBarcodeImage(image: Bitmap?) {
        this.barcodeImageLiveData.value = image
    }

    fun setBarcodeNumber(barcode: String) {
        this.barcodeNumberLiveData.value = barcode
    }

    /**
     * The older barcode dialog's names: it loads its card's barcode by id (O), shows y and brackets
     * its resumed time with z and t.
     */
    fun O(cardId: Long) {
        // The load is launched in viewModelScope, so it is cancelled if the model is cleared
        // before it finishes.
        viewModelScope.launch {
            val card = cardRepository.getCardById(cardId).loyaltyCard
            setBarcodeNumber(card.number)
            // The bitmap is drawn from the card's stored code and code type at BARCODE_SIZE, which
            // is 1000 by 400.
            setBarcodeImage(BarcodeBitmapFactory.createBarcodeBitmap(card.code, card.codeType, BARCODE_SIZE, Orientation.HORIZONTAL))
        }
    }

    fun y(): LiveData<Bitmap?> = barcodeImageLiveData

    fun z(scope: CoroutineScope) = startAutoBrightness(scope, settingsRepository)

    fun t(scope: CoroutineScope) = stopAutoBrightness(scope, settingsRepository)

    // Brightness
    fun startAutoBrightness() {
        // This makes the same controller call as z, but bound to viewModelScope instead of a scope
        // the caller supplies.
        startAutoBrightness(viewModelScope, settingsRepository)
    }

    fun stopAutoBrightness() {
        stopAutoBrightness(viewModelScope, settingsRepository)
    }

    private companion object {
        val BARCODE_SIZE = IntSize(1000, 400)
    }
}
