/*
 * A ViewGroup whose onLayout places no children and whose dispatchDraw draws nothing, so it only
 * takes up space.
 */
package app.koin

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup

class MapPlaceholderView(context: Context) : ViewGroup(context) {

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    // Intentionally draws nothing.
    public override fun dispatchDraw(canvas: Canvas) {
    }
}
