/*
 * Draws a tinted mask over the whole view and clears a rounded, card-shaped window in it, leaving
 * only that area uncovered. updateViewFinderRect computes the window from the view size, both from
 * init and on every size change. onDraw then paints the mask and erases the window on top of
 * whatever the image view itself draws.
 */
package cz.welnorex.portmonka.scan.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import cz.welnorex.portmonka.scan.R

class ViewFinder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_scanner_mask)
        style = Paint.Style.FILL
    }
    private val erasurePaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    private var viewFinderRect: RectF = RectF()

    companion object {
        private const val CARD_RATIO            = 1.585F
        private const val SCREEN_WIDTH_PERCENTAGE            = 0.8
        private const val SCREEN_Y_POSITION_OFFSET_PERCENTAGE = 0.05
        private const val RADIUS = 40f // 40px
    }

    init {
        // Software layer so that the CLEAR xfermode punches a hole through the mask
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Width and height are still 0 before layout, so the rectangle starts empty until
        // onSizeChanged supplies real dimensions.
        updateViewFinderRect(width, height)
    }

    /**
     * Example for 1000x2000: width 800, half-height 800/1.585/2 ≈ 252.4, yOffset 100, giving left
     * 100, top ≈ 647.6, right 900, bottom ≈ 1152.4. The window is centred horizontally and raised
     * by 5% of the height.
     */
    fun updateViewFinderRect(w: Int, h: Int) {
        val width = w * SCREEN_WIDTH_PERCENTAGE
        val centerX = w / 2
        val centerY = h / 2
        val yOffset = h * SCREEN_Y_POSITION_OFFSET_PERCENTAGE

        viewFinderRect = RectF(
            (centerX - width / 2).toFloat(),
            (centerY - width / CARD_RATIO / 2 - yOffset).toFloat(),
            (centerX + width / 2).toFloat(),
            (centerY + width / CARD_RATIO / 2 - yOffset).toFloat()
        )
    }




    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The mask must come before the erase; in the reverse order the mask would cover the
        // window.
        canvas.drawPaint(backgroundPaint)
        canvas.drawRoundRect(viewFinderRect, RADIUS, RADIUS, erasurePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateViewFinderRect(w, h)
    }
}
