package app.gesture

import android.gesture.GestureOverlayView
import android.view.MotionEvent

/**
 * Watches the touches on the viewer's gesture overlay: a touch that ends or is cancelled ends a
 * drag that a story page started (StoryViewerFragment.handleTouchUp).
 */
class GestureListener(private val viewer: StoryViewerFragment) : GestureOverlayView.OnGestureListener {
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent?) {}

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent?) {}

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent?) {
        StoryViewerFragment.handleTouchUp(viewer, event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent?) {
        StoryViewerFragment.handleTouchUp(viewer, event)
    }
}
