/*
 * Thin wrappers over android.util.Log: each method forwards a tag, a message and, for some, a
 * throwable to one log level, d, i, w or e. @JvmStatic lets Java code call them on the class
 * itself, without going through the object instance.
 */
package app.util

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Log helpers shared by the background code, and a flow helper.
 */
object ContinuationHelper {

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String, error: Throwable? = null) {
        Log.d(tag, message, error)
    }

    @JvmStatic
    fun logMessage(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logMessageWithCause(tag: String, message: String, error: Throwable?) {
        Log.i(tag, message, error)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String, message: String, error: Throwable? = null) {
        Log.w(tag, message, error)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }

    @JvmStatic
    fun logException(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    /**
     * The flow without repeats of the same value.
     */
    @JvmStatic
    fun <T> wrapFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
