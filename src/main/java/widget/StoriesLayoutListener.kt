package widget

import android.view.ViewTreeObserver

/**
 * Waits for the strip's next layout, then runs its pending task (maxValue) once and removes
 * itself.
 */
internal class StoriesLayoutListener(private val view: StoriesView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.maxValue?.run()
        view.maxValue = null
    }
}
