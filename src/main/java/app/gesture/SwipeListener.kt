package app.gesture

import android.view.MotionEvent

/**
 * What a story page asks of the viewer that holds it: its swipe gestures lock and release the
 * pager, pass on touches they don't take, and close or move the viewer.
 */
interface SwipeListener {
    fun isTalkBackEnabled(): Boolean

    fun isLastPage(position: Int): Boolean

    fun enableViewPagerInput()

    fun disableViewPagerInput()

    fun requestPrevious()

    fun requestNext()

    fun finishAndOpenStory(storyId: Long)

    fun forwardTouchEvent(event: MotionEvent)
}
