/*
 * A RecyclerView whose onTouchEvent always returns false, so the list does not consume touches
 * itself and the gesture goes back to its parent.
 */
package arch.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.R

class UntouchableRecyclerView(context: Context, set: AttributeSet)
    : RecyclerView(context, set, R.attr.recyclerViewStyle)
{
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
