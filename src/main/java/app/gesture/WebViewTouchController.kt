/*
 * Installs a SwipeDismissListener on a story web view, handing it the thresholds, the callbacks
 * and this controller itself. The public fields are the mutable touch state for that gesture
 * handling, exposed through JvmField as plain fields. enabled starts true, and setEnabled only
 * rewrites that flag.
 */
package app.gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import java.lang.ref.WeakReference

/**
 * Attaches the story touch listener to a web view and holds the gesture state the listener works on.
 */
class WebViewTouchController : WebViewTouchHandler {
    @JvmField var lastEvent: MotionEvent? = null
    @JvmField var startX = 0f
    @JvmField var startY = 0f
    @JvmField var lastX = 0f
    @JvmField var lastY = 0f
    @JvmField var translationX = 0f
    @JvmField var translationY = 0f
    @JvmField var moved = false
    @JvmField var tapDetected = false
    @JvmField var longPressDetected = false
    @JvmField var consumed = false
    @JvmField var swipeStarted = false
    @JvmField var swipeHorizontal = false
    @JvmField var swipeVertical = false
    @JvmField var swipeReverse = false
    @JvmField var passedThresholdX = false
    @JvmField var passedThresholdY = false
    @JvmField var passedReverseThresholdX = false
    @JvmField var blocked = false
    @JvmField var enabled = true

    @SuppressLint("ClickableViewAccessibility")
    override fun attachTouchListener(
        webView: StorifymeWebView,
        position: Int,
        horizontalThreshold: Float,
        verticalThreshold: Float,
        callback: WeakReference<SwipeListener>?,
        onSwipeDismiss: () -> Unit,
        onPreviousTap: () -> Unit,
        onNextTap: () -> Unit
    ) {
        // A view keeps a single touch listener, so attaching again replaces the earlier one. The
        // constructor takes arguments in its own order: the horizontal threshold comes before the
        // web view, and the next-tap callback comes before the previous-tap one.
        webView.setOnTouchListener(
            SwipeDismissListener(
                this,
                position,
                horizontalThreshold,
                webView,
                onSwipeDismiss,
                callback,
                verticalThreshold,
                onNextTap,
                onPreviousTap
            )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
