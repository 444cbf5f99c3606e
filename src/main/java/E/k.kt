package E

import P.h
import coil.RealImageLoader
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the block lazily; nothing executes until a coroutine runs it.
 */
internal fun k(
    imageLoader: RealImageLoader,
    request: h,
): suspend CoroutineScope.() -> Any = { imageLoader.executeMain(request, 1) }
