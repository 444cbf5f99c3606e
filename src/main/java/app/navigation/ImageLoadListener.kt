/*
 * Coil target that, when a request starts, hands the painter a Loading state carrying the
 * placeholder.
 */
package app.navigation

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.target.Target

class ImageLoadListener(
    @JvmField val painter: AsyncImagePainter
) : Target {
    /**
     * Leaves the painter's state untouched on error.
     */
    override fun onError(result: Drawable?) {}

    // Shows the placeholder while the request is loading.
    override fun onStart(placeholder: Drawable?) {
        // A null placeholder gives Loading(null).
        val placeholderPainter: Painter? = if (placeholder != null) painter.a(placeholder) else null
        painter.b(AsyncImagePainter.State.Loading(placeholderPainter))
    }

    /**
     * Leaves the painter's state untouched on success.
     */
    override fun onSuccess(result: Drawable) {}
}
