/*
 * Drives a damped drag-to-dismiss gesture on a story web view and keeps the per-gesture state in
 * the shared SwipeGesture. DOWN records the start point and resets state. Each MOVE first tries a
 * vertical drag (downward on page 0, upward on the last page) and then a rightward one. UP either
 * calls onDismiss or animates the view back and calls onRelease 100 ms after the animation. Moves
 * that lock no axis go to the SwipeListener's forwardTouchEvent, and pager input is disabled once
 * a drag starts and re-enabled on UP or CANCEL.
 */
package app.gesture

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max

/**
 * Touch listener that lets the user drag a [StorifymeWebView] with a damped translation:
 *
 * - **Vertical**: on the first page ([direction], the page's position, 0) the view follows a downward drag; otherwise it follows an upward drag
 *   when [SwipeListener.isLastPage] says it is the last page
 * - **Horizontal**: the view follows a drag to the right
 *
 * A touch that starts in the top 20 px of the view is consumed and ignored until it ends.
 *
 * Release behaviour:
 * - If the drag went far enough while still moving away from its origin, [onDismiss] is called.
 * - Otherwise the view animates back to its origin and [onRelease] is called afterwards.
 */
internal class WebViewSwipeListener(
    private val controller: SwipeGesture,
    private val direction: Int,
    private val threshold: Float,
    private val webView: StorifymeWebView,
    private val onStart: () -> Unit,
    private val onMove: WeakReference<SwipeListener>?,
    private val dampingScale: Float,
    private val onDismiss: () -> Unit,
    private val onRelease: () -> Unit
): View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // While disabled, the five gesture actions return false and pass through unhandled, and
        // any other action returns true.
        if (!controller.enabled)
            return event.action != MotionEvent.ACTION_DOWN &&
                    event.action != MotionEvent.ACTION_UP &&
                    event.action != MotionEvent.ACTION_MOVE &&
                    event.action != MotionEvent.ACTION_CANCEL &&
                    event.action != MotionEvent.ACTION_OUTSIDE

        when (event.action) {
            // ── DOWN ──────────────────────────────────────────────────────────
            MotionEvent.ACTION_DOWN -> {
                // A touch in the top 20 px (y is relative to the view) sets longPressed, so MOVE
                // and UP consume the rest of that gesture without dragging.
                if (event.y < 20) {
                    controller.longPressed = true
                } else {
                    controller.startX = event.rawX
                    controller.startY = event.rawY
                    // Keeps a copy of DOWN so a tap can be replayed into the web view on release;
                    // obtain makes a copy that outlives the original event.
                    controller.initialMotionEvent = MotionEvent.obtain(event)
                    controller.deltaX = 0f
                    controller.deltaY = 0f
                    controller.dampedOffset = 0f
                    controller.translationX = 0f
                    controller.started = false

                    controller.passedThresholdY = false
                    controller.draggingY = false

                    controller.passedThresholdX = false
                    controller.draggingX = false

                    controller.reverseX = false
                    controller.reverseY = false
                    // Returning false lets the web view also handle DOWN itself.
                    return false
                }
            }

            // ── MOVE ──────────────────────────────────────────────────────────
            MotionEvent.ACTION_MOVE -> {

                if (controller.longPressed)
                    return true

                // ── check vertical first────────────
                if (!controller.draggingX) {

                    // prevDelta is the distance at the previous MOVE, used to tell whether the
                    // finger is still moving outward.
                    val prevDelta = controller.deltaY
                    val xDrift = abs(event.rawX - controller.startX)

                    if (direction == 0) {
                        // Downward distance clamped at 0, so an upward drag gives no translation
                        // here.
                        val newDeltaY = max(event.rawY - controller.startY, 0f)
                        controller.deltaY = newDeltaY
                        controller.passedThresholdY = newDeltaY > prevDelta
                        // Damped offset is d*0.4*e^(-1.5*d/threshold): with threshold 400, a 200
                        // px drag gives 80*e^-0.75 ≈ 37.8 px. The curve peaks at d = threshold/1.5
                        // and shrinks beyond it.
                        val dampedOffset = (newDeltaY * 0.4f * exp(-1.5f * (newDeltaY / threshold))).toFloat()
                        controller.dampedOffset = dampedOffset
                        // Locks vertical once horizontal drift is under 0.7 of the vertical
                        // distance: 100 px down with 30 px sideways gives 0.3 and locks. With
                        // deltaY at 0 the ratio is infinite or NaN and the test fails.
                        if (controller.draggingY || xDrift / controller.deltaY < 0.7) {
                            controller.draggingY = true
                            webView.translationY = dampedOffset
                            // onStart and the pager lock fire once per gesture, on the first MOVE
                            // that actually moves the view.
                            if (!controller.started && controller.dampedOffset > 0f) {
                                controller.started = true
                                onStart()
                                onMove?.get()?.disableViewPagerInput()
                            }
                            return controller.dampedOffset > 0f
                        }
                    } else {
                        val listener = onMove?.get()
                        // An upward drag is tracked only while the listener is still reachable and
                        // the page is the last one.
                        if (listener != null && listener.isLastPage(direction)) {
                            // Upward distance clamped at 0.
                            val newDeltaY = max(controller.startY - event.rawY, 0f)
                            controller.deltaY = newDeltaY
                            // reverseY records outward motion for the upward drag and is read only
                            // on release.
                            controller.reverseY = newDeltaY > prevDelta
                            val dampedOffset = (newDeltaY * 0.4f * exp(-1.5f * (newDeltaY / threshold))).toFloat()
                            controller.dampedOffset = dampedOffset
                            // reverseX serves as the lock flag for the upward drag.
                            if (controller.reverseX || xDrift / controller.deltaY < 0.7) {
                                controller.reverseX = true
                                // Negated so the view moves up with the finger.
                                webView.translationY = -dampedOffset
                                if (!controller.started && controller.dampedOffset > 0f) {
                                    controller.started = true
                                    onStart()
                                    onMove?.get()?.disableViewPagerInput()
                                }
                                return controller.dampedOffset > 0
                            }
                        }
                    }
                }

                // ── check horizontal ────────────
                if (!controller.draggingY && !controller.reverseX) {
                    val prevDelta = controller.deltaX
                    val newDeltaX = max(event.rawX - controller.startX, 0f)
                    controller.deltaX = newDeltaX
                    controller.passedThresholdX = newDeltaX > prevDelta
                    val dampedOffset = (newDeltaX * 0.4f * exp(-1.5f * (newDeltaX / dampingScale))).toFloat()
                    controller.translationX = dampedOffset
                    val yDrift = abs(event.rawY - controller.startY)
                    // The same 0.7 drift ratio, here vertical drift against horizontal distance.
                    if (controller.draggingX || yDrift / controller.deltaX < 0.7) {
                        controller.draggingX = true
                        webView.translationX = controller.translationX
                        if (!controller.started && controller.translationX > 0f) {
                            controller.started = true
                            onStart()
                            onMove?.get()?.disableViewPagerInput()
                        }
                        return controller.translationX > 0f
                    }
                }

                // No axis locked on this MOVE, so the event is handed to the SwipeListener and
                // left unconsumed here.
                onMove?.get()?.forwardTouchEvent(event)
                return false
            }

            // ── CANCEL ────────────────────────────────────────────────────────
            MotionEvent.ACTION_CANCEL -> {
                // CANCEL snaps the view back without animation and calls neither onDismiss nor
                // onRelease.
                controller.longPressed = false
                onMove?.get()?.enableViewPagerInput()
                webView.translationY = 0f
                webView.translationX = 0f
            }

            // ── UP / OUTSIDE ──────────────────────────────────────────────────
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_OUTSIDE -> {
                // The top-strip gesture ends here; clearing the flag lets the next touch be
                // tracked.
                if (controller.longPressed) {
                    controller.longPressed = false
                    return true
                }
                onMove?.get()?.enableViewPagerInput()
                // With no horizontal lock, a release at the start Y or within 3 px of it counts as
                // a tap: the view is reset and the saved DOWN is replayed into the web view.
                if (!controller.draggingX) {
                    if (controller.startY == event.rawY || abs(controller.deltaY) <= 3f) {
                        webView.translationY = 0f
                        webView.onTouchEvent(controller.initialMotionEvent)
                        return false
                    }
                } else if (!controller.draggingY && !controller.reverseX) {
                    if (controller.startX == event.rawX || abs(controller.deltaX) <= 3f) {
                        webView.translationX = 0f
                        webView.onTouchEvent(controller.initialMotionEvent)
                        return false
                    }
                }

                // Dismissal needs the last MOVE to still be moving outward, plus either more than
                // 50 px to the right or more than 500 px vertically in either direction. For
                // example, a 600 px downward drag that drifted back up at the end springs back
                // instead.
                if ((!controller.draggingY && !controller.reverseX && controller.deltaX > 50 && controller.passedThresholdX)
                    || (controller.deltaY > 500 && controller.reverseY)
                    || (controller.deltaY > 500 && controller.passedThresholdY)
                ) {
                    onDismiss()
                } else when {
                    // Covers both vertical locks; onRelease is called 100 ms after the 75 ms
                    // animation ends.
                    controller.draggingY || controller.reverseX -> {
                        // Starts from the view's actual signed position, which is negative for an
                        // upward drag.
                        ObjectAnimator.ofFloat(webView, "translationY", if (controller.draggingY) controller.dampedOffset else -controller.dampedOffset, 0f).apply {
                            duration = 75L
                            addListener(ReturnEndListener(onRelease))
                            start()
                        }
                    }
                    // If no axis locked, neither branch runs and onRelease is not called.
                    controller.draggingX -> {
                        ObjectAnimator.ofFloat(webView, "translationX", controller.translationX, 0f).apply {
                            duration = 75L
                            addListener(ReturnEndDelayListener(onRelease))
                            start()
                        }
                    }
                }
            }
            else -> return false
        }
        // Reached by DOWN in the top strip, by CANCEL and by any UP that was not a tap; each of
        // them is consumed.
        return true
    }
}
