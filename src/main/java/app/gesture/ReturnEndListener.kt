package app.gesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

/**
 * Fires [onFinished] 100 ms after a vertical return-translation animation ends.
 * Used when a swipe gesture is released without dismissing and the view animates back to origin.
 */
internal class ReturnEndListener(private val onFinished: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Posting to the main looper runs onFinished on the main thread. A cancelled animation
        // also ends, so it still fires.
        Handler(Looper.getMainLooper()).postDelayed({ onFinished() }, 100)
    }
}
