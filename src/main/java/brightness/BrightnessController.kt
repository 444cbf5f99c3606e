package brightness

import android.app.Activity
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.base.adjustBrightness
import cz.welnorex.portmonka.data.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A view model that raises its screen to full brightness while it shows a code, when the user has
 * turned that setting on: start and stop each post one adjustBrightness for the screen to run.
 */
interface BrightnessController {
    val adjustBrightnessEvent: SingleLiveEvent<(Activity) -> Unit>

    fun startAutoBrightness(scope: CoroutineScope, settingsRepository: SettingsRepository) {
        scope.launch {
            if (settingsRepository.isFullBrightnessSetFlow.first()) adjustBrightnessEvent.postValue(::adjustBrightness)
        }
    }

    fun stopAutoBrightness(scope: CoroutineScope, settingsRepository: SettingsRepository) {
        scope.launch {
            if (settingsRepository.isFullBrightnessSetFlow.first()) adjustBrightnessEvent.postValue(::adjustBrightness)
        }
    }
}
