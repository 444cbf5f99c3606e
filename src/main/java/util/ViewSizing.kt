package util

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * dp in pixels on this context's display; null for a null value.
 */
fun dpToPixels(context: Context, dp: Int?): Int? =
    dp?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it.toFloat(), context.resources.displayMetrics).toInt() }

/**
 * Lets a story item take focus from keyboard / D-pad navigation (API 26 and up).
 */
fun configureFocus(view: View) {
    view.focusable = View.FOCUSABLE
}
