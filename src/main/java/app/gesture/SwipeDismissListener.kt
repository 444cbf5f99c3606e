/*
 * Drives a damped drag-to-dismiss gesture on a story web view and keeps the per-gesture state in
 * the shared WebViewTouchController. DOWN records the start point and resets the flags. Each MOVE
 * first tries a horizontal drag (rightward on page 0, leftward on the last page) and then a
 * downward one, locking onto whichever axis passes the drift test. UP either calls onDismiss or
 * animates the view back and calls onRelease 100 ms after the animation ends. Moves that lock no
 * axis are forwarded to the SwipeListener, and pager input is disabled once a drag starts and
 * re-enabled on UP or CANCEL.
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
 * - **Horizontal**: on the first page ([direction], the page's position, 0) the view follows a drag to the right; otherwise it follows a drag
 *   to the left when [SwipeListener.isLastPage] says it is the last page
 * - **Vertical**: the view follows a downward drag
 *
 * A touch that starts in the top 20 px of the view sets [WebViewTouchController.blocked] and is
 * consumed and ignored until it ends.
 *
 * Release behaviour:
 * - If the drag went far enough while still moving away from its origin, [onDismiss] is called.
 * - Otherwise the view animates back to its origin and [onRelease] is called afterwards.
 */
internal class SwipeDismissListener(
    private val owner: WebViewTouchController,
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

        // While the controller is disabled, the five gesture actions return false so they pass
        // through unhandled, and every other action returns true.
        if (!owner.enabled)
            return event.action != MotionEvent.ACTION_DOWN &&
                    event.action != MotionEvent.ACTION_UP &&
                    event.action != MotionEvent.ACTION_MOVE &&
                    event.action != MotionEvent.ACTION_CANCEL &&
                    event.action != MotionEvent.ACTION_OUTSIDE

        when (event.action) {
            // ── DOWN ──────────────────────────────────────────────────────────
            MotionEvent.ACTION_DOWN -> {
                // event.y is relative to the view, so this catches touches in its top 20 px; MOVE
                // and UP then consume the rest of that gesture without moving the view.
                if (event.y < 20) {
                    owner.blocked = true
                } else {
                    owner.startX = event.rawX
                    owner.startY = event.rawY
                    // Keeps a copy of DOWN so a tap can be replayed into the web view on release;
                    // obtain makes a copy that outlives the original event.
                    owner.lastEvent = MotionEvent.obtain(event)
                    owner.lastX = 0f
                    owner.lastY = 0f
                    owner.translationY = 0f
                    owner.translationX = 0f
                    owner.moved = false

                    owner.passedThresholdY = false
                    owner.swipeVertical = false

                    owner.passedThresholdX = false
                    owner.swipeHorizontal = false

                    owner.passedReverseThresholdX = false
                    owner.swipeReverse = false
                    // Returning false lets the web view also handle DOWN itself.
                    return false
                }
            }

            // ── MOVE ──────────────────────────────────────────────────────────
            MotionEvent.ACTION_MOVE -> {

                if (owner.blocked)
                    return true

                // ── check horizontal first────────────
                if (!owner.swipeVertical) {

                    // prevDelta is the distance at the previous MOVE. Comparing the new distance
                    // with it records whether the finger is still moving away from the origin,
                    // which the release check needs.
                    val prevDelta = owner.lastX
                    val yDrift = abs(event.rawY - owner.startY)

                    if (direction == 0) {
                        // Rightward distance clamped at 0, so a leftward drag gives no
                        // translation.
                        val newDeltaX = max(event.rawX - owner.startX, 0f)
                        owner.lastX = newDeltaX
                        owner.passedThresholdX = newDeltaX > prevDelta
                        // Damped offset is d*0.4*e^(-1.5*d/threshold): with threshold 300, a 100
                        // px drag gives 40*e^-0.5 ≈ 24.3 px. The curve peaks at d = threshold/1.5
                        // and shrinks beyond it, so the view lags further and further behind the
                        // finger.
                        owner.translationX = (newDeltaX * 0.4f * exp(-1.5f * (newDeltaX / threshold))).toFloat()
                        // Locks horizontal once vertical drift is under 0.7 of the horizontal
                        // distance: 50 px right with 20 px down gives 0.4 and locks, while 40 px
                        // down gives 0.8 and does not. With lastX at 0 the ratio is infinite or
                        // NaN and the test fails.
                        if (owner.swipeHorizontal || yDrift / owner.lastX < 0.7) {
                            owner.swipeHorizontal = true
                            webView.translationX = owner.translationX
                            // onStart and the pager lock fire once per gesture, on the first MOVE
                            // that actually translates the view.
                            if (!owner.moved && owner.translationX > 0f) {
                                owner.moved = true
                                onStart()
                                onMove?.get()?.disableViewPagerInput()
                            }
                            // Consumes the event only once the view has moved.
                            return owner.translationX > 0f
                        }
                    } else {
                        val listener = onMove?.get()
                        // A leftward drag is tracked only while the listener is reachable and
                        // the page is the last one.
                        if (listener != null && listener.isLastPage(direction)) {
                            val newDeltaX = max(owner.startX - event.rawX, 0f)
                            owner.lastX = newDeltaX
                            owner.passedReverseThresholdX = newDeltaX > prevDelta
                            owner.translationX = (newDeltaX * 0.4f * exp(-1.5f * (newDeltaX / threshold))).toFloat()
                            if (owner.swipeReverse || yDrift / owner.lastX < 0.7) {
                                owner.swipeReverse = true
                                // Negated so the view moves left with the finger.
                                webView.translationX = -owner.translationX
                                if (!owner.moved && owner.translationX > 0f) {
                                    owner.moved = true
                                    onStart()
                                    onMove?.get()?.disableViewPagerInput()
                                }
                                return owner.translationX > 0
                            }
                        }
                    }
                }

                // ── check vertical ────────────
                if (!owner.swipeHorizontal) {
                    val prevDelta = owner.lastY
                    val newDeltaY = max(event.rawY - owner.startY, 0f)
                    owner.lastY = newDeltaY
                    owner.passedThresholdY = newDeltaY > prevDelta
                    // Same damping curve as the horizontal drag, but scaled by dampingScale
                    // instead of threshold.
                    owner.translationY = (newDeltaY * 0.4f * exp(-1.5f * (newDeltaY / dampingScale))).toFloat()
                    val xDrift = abs(event.rawX - owner.startX)
                    if (owner.swipeVertical || xDrift / owner.lastY < 0.7) {
                        owner.swipeVertical = true
                        webView.translationY = owner.translationY
                        if (!owner.moved && owner.translationY > 0f) {
                            owner.moved = true
                            onStart()
                            onMove?.get()?.disableViewPagerInput()
                        }
                        return owner.translationY > 0f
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
                owner.blocked = false
                onMove?.get()?.enableViewPagerInput()
                webView.translationY = 0f
                webView.translationX = 0f
            }

            // ── UP / OUTSIDE ──────────────────────────────────────────────────
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_OUTSIDE -> {
                // The top-strip gesture ends here; clearing the flag lets the next touch be
                // tracked.
                if (owner.blocked) {
                    owner.blocked = false
                    return true
                }
                onMove?.get()?.enableViewPagerInput()
                // With no horizontal lock, a release at the start Y or within 3 px of it counts as
                // a tap: the view is reset and the saved DOWN is replayed into the web view.
                if (!owner.swipeHorizontal && !owner.swipeReverse) {
                    if (owner.startY == event.rawY || abs(owner.lastY) <= 3f) {
                        webView.translationY = 0f
                        owner.lastEvent?.let { webView.onTouchEvent(it) }
                        return false
                    }
                } else if (!owner.swipeVertical) {
                    if (owner.startX == event.rawX || abs(owner.lastX) <= 3f) {
                        webView.translationX = 0f
                        owner.lastEvent?.let { webView.onTouchEvent(it) }
                        return false
                    }
                }
                // Horizontal distance counts toward dismissal only if the gesture never locked
                // vertically.
                val progress = if (owner.swipeVertical) 0f else owner.lastX
                // Dismissal needs the last MOVE to still be moving outward, plus more than 50 px
                // horizontally or more than 400 px downward. For example, a drag right to 120 px
                // that drifts back to 100 px leaves passedThresholdX false, so the view springs
                // back.
                if (
                    progress > 50f && owner.passedThresholdX
                    || progress > 50f && owner.passedReverseThresholdX
                    || owner.lastY > 400f && owner.passedThresholdY
                ) {
                    onDismiss()
                } else {
                    // Animates from the current damped offset to 0 over 75 ms, and onRelease fires
                    // 100 ms after the animation ends. If neither axis locked, nothing animates
                    // and onRelease is not called.
                    if (owner.swipeVertical) {
                        ObjectAnimator.ofFloat(webView, "translationY", owner.translationY, 0f).apply {
                            duration = 75L
                            addListener(CallbackEndListener(onRelease))
                            start()
                        }
                    } else if (owner.swipeHorizontal || owner.swipeReverse) {
                        // Starts from the view's signed offset: positive for a rightward drag,
                        // negative for a leftward one.
                        ObjectAnimator.ofFloat(webView, "translationX", if (owner.swipeHorizontal) owner.translationX else -owner.translationX, 0f).apply {
                            duration = 75L
                            addListener(CallbackDelayListener(onRelease))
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
