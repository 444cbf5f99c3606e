/*
 * Both touch paths of ViewPager, handling and interception, are wrapped in the same try/catch. A
 * failure prints its stack trace and the event is then treated as not consumed.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// Swallows the IllegalArgumentException that ViewPager may throw for invalid pointer indices.
class ViewPagerPointerFixed : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Returning false tells the framework the pager did not consume this event.
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // False here means the pager does not intercept, so the event stays with the child
            // views.
            false
        }
    }
}
