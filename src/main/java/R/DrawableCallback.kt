/*
 * Main-thread callbacks that receive the drawable to show on start, error and success.
 */
package R

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableCallback {

    @MainThread
    fun onStart2(placeholder: Drawable?)

    @MainThread
    fun onError(error: Drawable?)

    @MainThread
    fun onSuccess(result: Drawable?)
}
