/*
 * Gives ViewPager2 pages a cube turn: each page hinges on the edge it shares with its neighbour,
 * turns up to 90 degrees about the vertical axis, and is hidden once more than a page away.
 */
package app.gesture

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CubePageTransformer(private val reverse: Boolean) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = 8 * page.height.toFloat()
        // With reverse false, a page at position -0.5 pivots on its right edge and is turned to
        // -45 degrees.
        page.pivotX =
            when {
                (reverse && position > 0) || (!reverse && position < 0) -> page.width.toFloat()
                else -> 0f
            }
        page.pivotY = page.height.toFloat() / 2f
        page.alpha = if (position in -1f..1f) 1f else 0f

        if (position in -1f..1f) {
            val angle = if (reverse) -90f else 90f
            page.rotationY = angle * position
        }
    }
}
