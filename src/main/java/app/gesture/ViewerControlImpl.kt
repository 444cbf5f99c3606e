package app.gesture

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.MotionEvent
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity

class ViewerControlImpl(val viewer: StoryViewerFragment) : SwipeListener {

    /**
     * The result is true only when the manager exists and an enabled service id contains
     * "TalkBack". A null manager gives false.
     */
    override fun isTalkBackEnabled(): Boolean {
        return viewer.accessibilityManager?.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_ALL_MASK
        )?.any { service ->
            // TalkBack is recognised by its service id
            service.id.contains("TalkBack")
        } == true
    }

    override fun isLastPage(position: Int): Boolean {
        // With an empty list the last index is -1, so no valid position counts as last.
        return position == viewer.sliderAdapter.stories.size - 1
    }

    override fun enableViewPagerInput() {
        viewer.viewPager.isUserInputEnabled = true
    }

    override fun disableViewPagerInput() {
        viewer.viewPager.isUserInputEnabled = false
    }

    override fun requestPrevious() {
        // The page is read once: the page that handles the request moves the pending index, and
        // the next handler must not take the new page for its own and move again.
        val page = viewer.pendingPageIndex.get()
        viewer.handlers.forEach { it.onPreviousRequested(page) }
    }

    override fun requestNext() {
        val page = viewer.pendingPageIndex.get()
        viewer.handlers.forEach { it.onNextRequested(page) }
    }

    override fun finishAndOpenStory(storyId: Long) {
        // The current viewer is finished before the requested story is opened.
        viewer.finishViewer()
        viewer.openStory(storyId)
    }

    override fun forwardTouchEvent(event: MotionEvent) {
        // Events are forwarded only when the host activity is a StoryViewerActivity; otherwise
        // they are dropped.
        val parent = viewer.activity as? StoryViewerActivity?
        parent?.onTouchEvent(event)
    }
}
