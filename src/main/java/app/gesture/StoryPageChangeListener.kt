/*
 * Keeps the viewer's paging state in step with the ViewPager2. onPageSelected records the new page
 * in pendingPageIndex and storyId and asks for more stories near the end. When the page differs
 * from lastPosition, onPageScrollStateChanged tells the page left behind that its story changed.
 * This state is shared with StorifymeJsBridge, which also reads and moves the index.
 */
package app.gesture

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import app.viewer.ViewerCallbacks
import app.barcode.LazyBitMatrix
import app.widget.StoryType
import app.slider.NearEndCallback

class StoryPageChangeListener(
    private val viewer: StoryViewerFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        val newPosition = viewer.pendingPageIndex.get()
        // A null lastPosition on the first callback means no restart; lastPosition 2 with page 3
        // flags the fragment at position 2.
        val shouldSetRestartFlag = viewer.lastPosition?.let { it != newPosition } ?: false
        if (shouldSetRestartFlag && viewer.isAdded && !viewer.isDetached) {
            try {
                val fragments = viewer.childFragmentManager.fragments
                fragments.forEach { f ->
                    val sf = f as? StoryPageFragment
                    val isStoryFragment = sf?.storyPosition == viewer.lastPosition
                    if (isStoryFragment == true) {
                        // The fragment left behind restarts when shown again, and its web page is
                        // told now.
                        sf!!.restartOnResume = true
                        sf.webView.evaluateJavascript(
                            "window.storifyme.helpers.storyChanged()",
                            null
                        )
                    }
                }
            } catch (ex: Exception) {
                Log.e(viewer.logTag, ex.message, ex)
                val id = SliderDataBridge.stories.firstOrNull { it.story.id == viewer.storyId }
                LazyBitMatrix().logException(ex.message ?: "Fragment exception onPageScrollStateChanged", ex, id)
            }
        }
        // Updated on every scroll state change, so a page change flags the old fragment only once.
        viewer.lastPosition = newPosition
        viewer.handlers.forEach { it.onScrollStateChanged(state, newPosition) }
    }

    override fun onPageSelected(position: Int) {
        viewer.pendingPageIndex.set(position)
        val totalItems = viewer.viewPager.adapter?.itemCount ?: 0
        val distanceFromEnd = totalItems - 1 - position
        // With 10 items, only position 7 leaves a distance of 2 and starts loading more stories.
        if (distanceFromEnd == 2) {
            // The strip loads its next stories and hands them to the viewer once loaded.
            ViewerCallbacks.onStoriesReloaded = NearEndCallback(viewer)
            ViewerCallbacks.viewListener?.invoke()
        }
        val slides = SliderDataBridge.stories
        // SliderDataBridge.stories is indexed by pager position, so it must hold at least as many
        // entries as the adapter or this throws.
        val currentData = slides[position]
        if (viewer.hasAds && currentData.story.storyType == StoryType.DEFAULT) {
            var i = position
            while (i >= 0) {
                slides[i].story.storyType
                i--
            }
        }
        // storyId follows the selected page, so reopening after finishViewer in the bridge uses
        // this story.
        viewer.storyId = currentData.story.id
    }
}
