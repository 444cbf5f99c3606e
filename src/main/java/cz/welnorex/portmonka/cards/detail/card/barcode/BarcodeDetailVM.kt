package cz.welnorex.portmonka.cards.detail.card.barcode

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent
import brightness.BrightnessController

/**
 * Brightness work is delegated to BrightnessController, launched in viewModelScope so it is
 * cancelled when this VM is cleared.
 */
class BarcodeDetailVM(
    private val settingsRepository: SettingsRepository
) : BaseVM(), BrightnessController {

    val barcodeImageLiveData: MutableLiveData<Bitmap?> = MutableLiveData()
    val barcodeNumberLiveData: MutableLiveData<String?> = MutableLiveData()

    override val adjustBrightnessEvent: SingleLiveEvent<(Activity) -> Unit> = SingleLiveEvent()

    fun setBarcodeImage(image: Bitmap?) {
        this.barcodeImageLiveData.value = image
    }

    fun setBarcodeNumber(barcode: String) {
        this.barcodeNumberLiveData.value = barcode
    }

    // Brightness
    fun startAutoBrightness() {
        // Passes the settings repository so the controller can read the user's brightness
        // preference.
        startAutoBrightness(viewModelScope, settingsRepository)
    }

    fun stopAutoBrightness() {
        stopAutoBrightness(viewModelScope, settingsRepository)
    }
}
