/*
 * Wraps executeMain(request, 1) on the given loader as a suspend lambda run on a CoroutineScope.
 */
package E

import coil.request.ImageRequest
import coil.RealImageLoader
import kotlinx.coroutines.CoroutineScope

internal fun k(
    imageLoader: RealImageLoader,
    request: ImageRequest,
): suspend CoroutineScope.() -> Any = { imageLoader.executeMain(request, 1) }
