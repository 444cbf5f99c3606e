package app.gesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

/**
 * Fires [onFinished] 100 ms after a horizontal return-translation animation ends.
 * Equivalent to [ReturnEndListener].
 */
internal class ReturnEndDelayListener(private val onFinished: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The delay and threading are identical to ReturnEndListener. Only the animation it is
        // attached to differs.
        Handler(Looper.getMainLooper()).postDelayed({ onFinished() }, 100)
    }
}
