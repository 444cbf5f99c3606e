package app.gesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

/**
 * Fires [callback] 100 ms after a horizontal return-to-origin animation ends.
 * Used when a horizontal swipe is released without dismissing.
 */
internal class CallbackDelayListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Runs on the main thread 100 ms after the animation ends, including after a cancel.
        Handler(Looper.getMainLooper()).postDelayed({ callback() }, 100)
    }
}
