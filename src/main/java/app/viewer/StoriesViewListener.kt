package app.viewer

import widget.StoriesView

/**
 * The strip a story viewer was opened from; invoked when the viewer nears its last page, it loads
 * the strip's next stories (merged into the ones it shows).
 */
class StoriesViewListener(val storiesView: StoriesView) : () -> Unit {
    override fun invoke() {
        storiesView.loadData(storiesView.retryCount + 1)
    }
}
