/*
 * Holds the per-gesture state that WebViewSwipeListener reads and writes, and installs that
 * listener on a web view. setEnabled decides whether the listener handles gestures at all. The
 * fields are reset on each DOWN outside the top strip and shared by that gesture's MOVE and UP
 * events.
 */
package app.gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import java.lang.ref.WeakReference

/**
 * Concrete [WebViewTouchHandler] delegate for [StoryPageFragment].
 *
 * Implements [attach] and [setEnabled] to install and enable/disable a
 * [WebViewSwipeListener] on a [StorifymeWebView].
 */
internal class SwipeGesture: WebViewTouchHandler {

    /**
     * Set by a touch that starts in the top 20 px of the view and cleared when that touch ends.
     */
    var longPressed = false

    @JvmField
    var enabled = false

    var startX: Float = 0f
    var startY: Float = 0f
    /**
     * Assigned on the first DOWN outside the top strip; reading it before that throws.
     */
    lateinit var initialMotionEvent: MotionEvent

    var translationX: Float = 0f

    var passedThresholdX: Boolean = false
    var draggingX: Boolean = false

    var passedThresholdY: Boolean = false
    var draggingY: Boolean = false

    var deltaX: Float = 0f
    var deltaY: Float = 0f

    var dampedOffset: Float = 0f
    var started: Boolean = false

    var reverseX: Boolean = false
    var reverseY: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun attachTouchListener(
        webView: StorifymeWebView,
        direction: Int,
        dampingScale: Float,
        threshold: Float,
        onProgress: WeakReference<SwipeListener>?,
        onStart: () -> Unit,
        onMove: () -> Unit,
        onEnd: () -> Unit
    ) {
        // onEnd becomes the listener's dismiss callback and onMove its release callback, following
        // the constructor's parameter order.
        webView.setOnTouchListener(
            WebViewSwipeListener(this,direction, threshold, webView, onStart, onProgress, dampingScale, onEnd, onMove)
        )
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
