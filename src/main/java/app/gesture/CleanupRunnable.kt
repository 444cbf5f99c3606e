package app.gesture

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.a_2
import androidx.lifecycle.ComputableLiveData
import navigation.HtmlUtils
import io.sentry.android.core.performance.d_2
import io.sentry.l1_2
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runnable that performs one of several deferred actions on `target`, selected by `kind`:
 *
 * - 0: invokes `target` as a `() -> Unit` callback (the lambda constructor sets this kind)
 * - 1: passes `target` to [ComputableLiveData.b]
 * - 2: deletes the files in the `target` directory that were last modified more than
 *   5 minutes before [l1_2.f]
 * - any other value: posts a task for `target` to the main thread
 */
internal class CleanupRunnable : Runnable {

    /**
     * The kind must match the runtime type of target. Otherwise run() throws ClassCastException.
     */
    private val target: Any
    private val kind: Int

    /** Lambda-wrapper form (kind = 0). */
    constructor(callback: () -> Unit) {
        this.kind = 0
        this.target = callback
    }

    /** Reuse-runnable form (caller supplies both the target and the kind discriminator). */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> (target as Function0<Unit>)()
            1 -> ComputableLiveData.b(target as ComputableLiveData<*>)
            2 -> {
                // listFiles() returns null when target is not a readable directory, and then
                // nothing is deleted.
                val files = (target as File).listFiles()
                if (files != null) {
                    for (file in files) {
                        // The cutoff is l1_2.f minus 300 000 ms. Only a file modified strictly
                        // before it is deleted, so one modified exactly at the cutoff is kept.
                        if (file.lastModified() < l1_2.f - TimeUnit.MINUTES.toMillis(5)) {
                            HtmlUtils.deleteFile(file)
                        }
                    }
                }
            }

            else -> Handler(Looper.getMainLooper()).post(a_2(target as d_2, 5))
        }
    }
}
