/*
 * Starts the loader's interceptor chain at index 0 for one request and returns whatever proceed
 * yields. The last flag is true only when a placeholder bitmap was passed.
 */
package E

import coil.request.ImageRequest
import coil.size.Size
import android.graphics.Bitmap
import coil.EventListener
import coil.RealImageLoader
import coil.intercept.RealInterceptorChain

internal suspend fun m(
    request: ImageRequest,
    imageLoader: RealImageLoader,
    size: Size,
    eventListener: EventListener,
    placeholderBitmap: Bitmap?,
): Any {
    val chain = RealInterceptorChain(
        request,
        imageLoader.interceptors,
        0,
        request,
        size,
        eventListener,
        placeholderBitmap != null
    )
    return chain.proceed(request)
}
