package app.ui

import widget.StoriesView

/**
 * Runs on the strip once it is laid out after a reload: kind 1 restores the scroll position the
 * strip saved before the reload.
 */
class ViewTask(private val view: StoriesView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            view.savedState?.let { view.recycler.layoutManager?.onRestoreInstanceState(it) }
            view.savedState = null
        }
    }
}
