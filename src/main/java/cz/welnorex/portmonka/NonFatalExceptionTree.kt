/*
 * This is a Timber tree that sends a logged throwable to Crashlytics as a non-fatal exception. It
 * ignores priority, tag and message, so a log call without a throwable reports nothing.
 */
package cz.welnorex.portmonka

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber as Logger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

// Reports logged exceptions as non-fatal, except common network and cancellation errors
class NonFatalExceptionTree : Logger.Tree() {
    /**
     * The check compares exact runtime classes, so subclasses of these types are not filtered and
     * are still recorded.
     */
    private val trivialExceptionTypes = listOf(
        SocketTimeoutException::class,
        UnknownHostException::class,
        CancellationException::class
    )

    /**
     * Any priority is recorded, from verbose to error, as long as the throwable is present and not
     * one of the filtered types.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val throwable =
            if (t?.let { trivialExceptionTypes.contains(it::class) } == true) null else t
        throwable?.also { FirebaseCrashlytics.getInstance().recordException(it) }
    }
}
