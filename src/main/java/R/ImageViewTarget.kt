/*
 * Shows placeholder, error and success drawables in one ImageView and keeps an Animatable drawable
 * running only while a lifecycle it observes is started. Each of the three callbacks routes
 * through setDrawable, and onStart and onStop flip isStarted before re-applying it to the current
 * drawable.
 */
package R

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.transition.DrawableTarget

class ImageViewTarget(
    override val view: ImageView
) : ViewTarget<ImageView>, DrawableTarget, DefaultLifecycleObserver {

    override fun getDrawable(): Drawable? = view.drawable

    /**
     * Starts false, so animations stay stopped until onStart is received.
     */
    var isStarted = false

    override fun onStart2(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onError(error: Drawable?) = setDrawable(error)

    override fun onSuccess(result: Drawable?) = setDrawable(result)

    override fun equals(other: Any?): Boolean {
        // Targets that wrap the same ImageView are equal, which matches hashCode below.
        return this === other || other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    /**
     * Stops the outgoing animation before the swap so it does not keep running after being
     * replaced.
     */
    fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    fun updateAnimation() {
        val drawable = view.drawable
        if (drawable is Animatable) {
            if (isStarted) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }
}
