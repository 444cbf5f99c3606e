package app.gesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

/**
 * Fires [callback] 100 ms after a vertical return-to-origin animation ends.
 * Used when a vertical swipe is released without dismissing.
 */
internal class CallbackEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Runs on the main thread 100 ms after the animation ends. A cancelled animation also
        // ends, so it still fires.
        Handler(Looper.getMainLooper()).postDelayed({ callback() }, 100)
    }
}
