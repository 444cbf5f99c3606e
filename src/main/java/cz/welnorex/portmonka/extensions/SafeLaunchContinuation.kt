/*
 * Launches a coroutine whose Exceptions are caught and handed to errorHandle, which ignores them
 * by default.
 */
package cz.welnorex.portmonka.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.safeLaunch(
    job: suspend CoroutineScope.() -> Unit,
    errorHandle: suspend (Exception) -> Unit = {}
) = launch {
    try {
        job(this)
    } catch (e: Exception) {
        errorHandle(e)
    }
}
