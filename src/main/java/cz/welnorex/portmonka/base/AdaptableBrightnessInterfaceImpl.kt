/*
 * Turns the stored full-brightness setting into one-shot events that carry a reference to
 * adjustBrightness for an Activity-side observer to run. On resume, the setting is read inside the
 * given scope and the event is posted asynchronously. On pause, it is read synchronously and the
 * value is assigned directly.
 */
package cz.welnorex.portmonka.base

import android.app.Activity
import brightness.AdaptableBrightnessInterface
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.data.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AdaptableBrightnessInterfaceImpl(
    private val settingsRepository: SettingsRepository,
) : AdaptableBrightnessInterface {
    override val adjustBrightnessEvent: SingleLiveEvent<(Activity) -> Unit> =
        SingleLiveEvent()

    override fun onResumeBrightness(scope: CoroutineScope) {
        scope.launch {
            // Only the setting's first current value is read, so later changes to it do not
            // trigger another event.
            if (settingsRepository.isFullBrightnessSetFlow.first()) postBrightnessAdjust()
        }
    }

    override fun onPauseBrightness(scope: CoroutineScope) {
        // Blocks until the setting is read, so the event value is assigned before pause finishes;
        // the scope argument is ignored.
        runBlocking {
            if (settingsRepository.isFullBrightnessSetFlow.first()) requestBrightnessAdjust()
        }
    }

    private fun requestBrightnessAdjust(): Unit = adjustBrightnessEvent.run {
        value = ::adjustBrightness
    }

    private fun postBrightnessAdjust(): Unit = adjustBrightnessEvent.run { postValue(::adjustBrightness) }
}
