package cz.welnorex.portmonka

import crash.CrashReporter
import timber.log.Timber as Logger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

// Reports logged exceptions as non-fatal, except common network and cancellation errors
class NonFatalExceptionTree : Logger.Tree() {
    /**
     * Matched by exact class, so subclasses of these are still recorded.
     */
    private val trivialExceptionTypes = listOf(
        SocketTimeoutException::class,
        UnknownHostException::class,
        CancellationException::class
    )

    override fun log(message: String, t: Throwable?) {
        val throwable =
            if (t?.let { trivialExceptionTypes.contains(it::class) } == true) null else t
        // Messages logged without a throwable record nothing.
        throwable?.also { CrashReporter.get().record(it) }
    }
}
