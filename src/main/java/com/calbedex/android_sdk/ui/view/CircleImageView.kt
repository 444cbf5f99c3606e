package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A story thumbnail: the image clipped to a rounded shape (radius), drawn inside a border of
 * borderWidth and borderColor, with itemBorderPadding between the border and the image.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clipPath = Path()
    private val bounds = RectF()

    private var radius = 0f
    private var borderWidth = 0

    var itemBorderPadding = 0f
        private set

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    fun setItemBorderPadding(padding: Int) {
        itemBorderPadding = padding.toFloat()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width
        borderPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val half = borderWidth / 2f
        // The border runs along the view's edge; the image sits inside it, inset by the padding.
        bounds.set(half, half, width - half, height - half)
        val inset = borderWidth + itemBorderPadding
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(inset, inset, width - inset, height - inset),
            (radius - inset).coerceAtLeast(0f),
            (radius - inset).coerceAtLeast(0f),
            Path.Direction.CW
        )
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0) {
            canvas.drawRoundRect(bounds, radius, radius, borderPaint)
        }
    }
}
