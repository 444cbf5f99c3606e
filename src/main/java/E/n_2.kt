/*
 * An exception handler bound to an image loader. Because it is keyed as CoroutineExceptionHandler,
 * a coroutine context that includes it sends uncaught exceptions to handleException.
 */
package E

import coil.RealImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class n_2(
    private val loader: RealImageLoader,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        loader.javaClass
    }
}
