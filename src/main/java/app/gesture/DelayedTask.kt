/*
 * Runs one deferred action on `target`, chosen by `kind`, and casts `target` to the type that
 * branch expects, so a mismatched pair throws ClassCastException when run. Kind 0 invokes a
 * callback, 1 gives up on a slow service bind, 2 clears the general repository's cache and token,
 * 3 ends a scan with a timeout, and any other value runs a header update.
 */
package app.gesture

import android.content.Intent
import app.di.Scope2
import app.header.HeaderSectionUpdater
import app.util.ContinuationHelper
import com.google.firebase.messaging.WithinAppServiceConnection
import com.journeyapps.barcodescanner.CaptureManager
import cz.welnorex.portmonka.data.general.GeneralRepository

internal class DelayedTask(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val serialized = target as WithinAppServiceConnection.BindRequest
                ContinuationHelper.warn(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + serialized.intent.action + " finishing."
                )
                // Completing with null releases anything waiting on the bind request's task;
                // trySetResult does nothing if the task is already complete.
                serialized.taskCompletionSource.trySetResult(null)
            }
            2 -> {
                val generalRepository: GeneralRepository = (target as Scope2).get(GeneralRepository::class, null, null)
                generalRepository.clearCache()
                generalRepository.clearToken()
            }
            3 -> {
                val captureActivityHandler = target as CaptureManager

                // Result code 0 is Activity.RESULT_CANCELED, and the TIMEOUT extra marks the
                // cancellation as a timeout.
                captureActivityHandler.activity.setResult(0, Intent("com.google.zxing.client.android.SCAN").apply { putExtra("TIMEOUT", true) })
                captureActivityHandler.closeAndFinish()
            }
            else -> {
                val updater = (target as HeaderSectionUpdater.UpdateTask).outer
                updater.updateScheduled = false
                updater.update()
            }
        }
    }
}
