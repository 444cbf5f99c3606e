package cz.welnorex.portmonka.base

import android.app.Activity
import brightness.AdaptableBrightnessInterface
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.data.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AdaptableBrightnessInterfaceImpl(
    private val settingsRepository: SettingsRepository,
) : AdaptableBrightnessInterface {
    override val adjustBrightnessEvent: SingleLiveEvent<(Activity) -> Unit> =
        SingleLiveEvent()

    override fun onResumeBrightness(scope: CoroutineScope) {
        // The check runs asynchronously, so the event is posted rather than set directly.
        scope.launch {
            if (settingsRepository.getUser()) postBrightnessAdjust()
        }
    }

    override fun onPauseBrightness(scope: CoroutineScope) {
        // Blocks until getUser() returns, so the event value is assigned before pause finishes;
        // the scope argument is ignored.
        runBlocking {
            if (settingsRepository.getUser()) requestBrightnessAdjust()
        }
    }

    private fun requestBrightnessAdjust(): Unit = adjustBrightnessEvent.run {
        value = ::adjustBrightness
    }

    private fun postBrightnessAdjust(): Unit = adjustBrightnessEvent.run { postValue(::adjustBrightness) }
}
