package brightness

import android.app.Activity
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope

/**
 * A view model whose screen raises the display to full brightness while it shows a code (when
 * the user has turned that setting on): the screen calls onResume/onPauseBrightness and runs each
 * function adjustBrightnessEvent delivers on its activity.
 */
interface AdaptableBrightnessInterface {
    val adjustBrightnessEvent: SingleLiveEvent<(Activity) -> Unit>

    fun onResumeBrightness(scope: CoroutineScope)

    fun onPauseBrightness(scope: CoroutineScope)
}
