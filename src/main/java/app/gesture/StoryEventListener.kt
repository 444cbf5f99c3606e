package app.gesture

import app.widget.AudioState
import org.json.JSONObject

/**
 * Events the story viewer hands to each of its pages (StoryViewerFragment.handlers). Calls that
 * carry a page index are meant for the page at that index.
 */
interface StoryEventListener {
    fun setAudioState(state: AudioState, page: Int)

    fun togglePause(page: Int)

    fun onAccessibilityChanged(enabled: Boolean)

    fun onDraggingChanged(dragging: Boolean)

    fun onScrollStateChanged(state: Int, position: Int)

    fun onPreviousRequested(page: Int)

    fun onNextRequested(page: Int)

    fun onSlideOpen(json: JSONObject, page: Int, count: Int)

    fun onPageShown(page: Int)

    fun resumeStory(restart: Boolean)

    fun onNavigationEnabledChanged(swipePrevented: Boolean)
}
