package E

import P.h
import Q.g
import android.graphics.Bitmap
import coil.RealImageLoader

internal suspend fun m(
    request: h,
    imageLoader: RealImageLoader,
    size: g,
    eventListener: c_2,
    placeholderBitmap: Bitmap?,
): Any {
    // The last argument is true only when a placeholder bitmap was supplied.
    val chain = K.k(
        request,
        imageLoader.h_3,
        0,
        request,
        size,
        eventListener,
        placeholderBitmap != null
    )
    return chain.b(request)
}
