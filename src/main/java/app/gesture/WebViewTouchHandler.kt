package app.gesture

import com.calbedex.android_sdk.ui.view.StorifymeWebView
import java.lang.ref.WeakReference

/**
 * Puts a story page's drag-to-close gesture on its web view. The last three callbacks run when a
 * drag starts, when it is let go short of closing, and when it closes the page.
 */
interface WebViewTouchHandler {
    fun attachTouchListener(
        webView: StorifymeWebView,
        position: Int,
        horizontalThreshold: Float,
        verticalThreshold: Float,
        callback: WeakReference<SwipeListener>?,
        onSwipeStart: () -> Unit,
        onRelease: () -> Unit,
        onDismiss: () -> Unit
    )

    fun setEnabled(enabled: Boolean)
}
