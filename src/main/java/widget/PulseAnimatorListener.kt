/*
 * When an animation ends, animates the target view's scaleX and scaleY back to 1 over half the
 * given duration.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

// Animator Listener
class PulseAnimatorListener(private val durationMs: Long, private val target: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        ).apply {
            // Long division truncates, so 301 ms gives 150 ms.
            duration = durationMs.div(2)
            start()
        }
    }
}
