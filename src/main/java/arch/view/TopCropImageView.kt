package arch.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills its bounds like centerCrop but keeps the top of the image, cutting
 * only from the bottom (and evenly from the sides).
 */
class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        drawable?.let { image ->
            val viewWidth = (r - l - paddingLeft - paddingRight).toFloat()
            val viewHeight = (b - t - paddingTop - paddingBottom).toFloat()
            val imageWidth = image.intrinsicWidth.toFloat()
            val imageHeight = image.intrinsicHeight.toFloat()
            if (imageWidth > 0 && imageHeight > 0) {
                val scale = maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
                imageMatrix = Matrix().apply {
                    setScale(scale, scale)
                    postTranslate((viewWidth - imageWidth * scale) / 2f, 0f)
                }
            }
        }
        return changed
    }
}
