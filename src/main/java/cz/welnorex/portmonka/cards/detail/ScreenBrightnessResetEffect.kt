/*
 * Returned from a resume/pause lifecycle effect so that pausing or disposing the screen undoes any
 * brightness that CardPagerTabIndexCollector raised.
 */
package cz.welnorex.portmonka.cards.detail

import android.app.Activity
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

internal class ScreenBrightnessResetEffect(
    private val scope: LifecycleResumePauseEffectScope,
    private val activity: Activity
) : LifecyclePauseOrDisposeEffectResult {

    // Restores the system default brightness on pause or dispose
    override fun runPauseOrOnDisposeEffect() {
        setScreenBrightness(activity, -1f)
    }
}
