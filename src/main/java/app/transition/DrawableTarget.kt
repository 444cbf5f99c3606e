/*
 * Transitions read the current drawable here so a crossfade can start from it, and they deliver
 * results through the inherited callbacks.
 */
package app.transition

import R.DrawableCallback
import android.graphics.drawable.Drawable

interface DrawableTarget:DrawableCallback{
    fun getDrawable(): Drawable?
}
