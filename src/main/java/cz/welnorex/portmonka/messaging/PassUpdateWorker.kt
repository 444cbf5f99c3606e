/*
 * Runs as a WorkManager coroutine worker that reads a pass id from its input data, registers it
 * with the pass repository, asks for pass changes and posts one notification per updated pass.
 * doWork connects the RxJava chain to the coroutine through suspendCancellableCoroutine, so the
 * work ends only when the chain succeeds or fails. The disposable field is shared: doWork sets it,
 * and both the cancellation handler and notifyPassUpdates dispose it. getForegroundInfo creates a
 * low-importance channel when needed and supplies the ongoing progress notification shown while
 * the work runs in the foreground.
 */
package cz.welnorex.portmonka.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.pass.support.PassImageNames
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.DeepLinkConfig
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.model.PassNotificationData
import cz.welnorex.portmonka.passes.model.mapAndAttach
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import kotlin.coroutines.resume

@Suppress("UnsafeCallOnNullableType")
/**
 * Updates the pass given by [EXTRA_PASS_ID] and shows notifications for the updated passes.
 */
class PassUpdateWorker(
    private val context: Context,
    private val parameters: WorkerParameters,
) : CoroutineWorker(context, parameters), KoinComponent {

    /**
     * Resolved from Koin on first access, which happens inside doWork.
     */
    private val passRepository: PassRepository by inject()
    private val notificationCreator: PassMessageHandler by lazy { PassMessageHandler() }
    /**
     * Null until doWork subscribes; kept so cancellation and the success path can dispose the
     * subscription.
     */
    private var disposable: Disposable? = null

    override suspend fun doWork(): Result {
        // Without a pass type there is nothing to check, so the work fails immediately.
        val passId = parameters.inputData.getString(EXTRA_PASS_ID) ?: return Result.failure()
        // Timber applies this tag only to the next log call.
        Timber.tag("FCM")
        Timber.d("start updating pk passes")
        // The pass type is queued before its issuer is asked for changes, so the check includes
        // it. The chain runs on the io scheduler, and the work waits for its result.
        return suspendCancellableCoroutine { continuation ->
            disposable = passRepository
                .addPassId(passId)
                .andThen(passRepository.checkForPassChanges())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ list ->
                    notifyPassUpdates(list)
                    // Success is returned even when no entry produced a notification.
                    continuation.resume(Result.success())
                }, {
                    Timber.e(it)
                    // Any error from adding the id or checking for changes makes WorkManager
                    // schedule the work again.
                    continuation.resume(Result.retry())
                })
            // Cancelling the work disposes the chain, so no callback resumes an already cancelled
            // continuation.
            continuation.invokeOnCancellation { disposable?.dispose() }
        }
    }

    /**
     * Only entries with a pass entity and at least one pass are used; each one yields at most one
     * notification.
     */
    private fun notifyPassUpdates(list: List<PassNotificationData>) {
        val uniquePasses = list.filter {
            it.passEntity != null && it.passes.isNotEmpty()
        }

        uniquePasses.forEach { passData ->
            val passId = passData.passEntity?.uuid
            // With more than one entry, every notification links to the section; with one entry
            // whose uuid is "abc", the link uses "abc".
            val urlPathId = if (uniquePasses.size > 1 || passId == null) {
                "section"
            } else {
                passId
            }
            val uriValue = DeepLinkConfig.passUri(urlPathId).toString()

            val actionMessages = passData.messages
            val actions = passData.actions

            // The pass type's own text resource is used when it has one, otherwise the generic
            // update text.
            val defaultTextFromType = passData.passEntity?.type?.notificationTextRes
                ?.let { context.getString(it) }
                ?: context.getString(R.string.push_pass_update)
            // With no messages and no actions the body is null and no notification is shown.
            val messageBody = if (actionMessages.isNotEmpty() || actions.isNotEmpty()) {
                when {
                    // Exactly one item in total, e.g. 0 messages and 1 action, so that item is
                    // shown.
                    actionMessages.size + actions.size == 1 -> {
                        (actions + actionMessages).firstOrNull()?.mapAndAttach(defaultTextFromType)
                    }

                    // Reached with two or more items and at most one message: 1 message and 1
                    // action shows the action, and 1 message with 3 actions shows the last action.
                    actionMessages.size <= 1 -> {
                        if (actionMessages.size == 1 && actions.size == 1) {
                            actions.firstOrNull()?.mapAndAttach(defaultTextFromType)
                        } else if (actions.size > 1) {
                            actions.lastOrNull()?.mapAndAttach(defaultTextFromType)
                        } else {
                            null
                        }
                    }

                    else -> {
                        // Two or more messages show the default text, whatever the actions are.
                        defaultTextFromType
                    }
                }
            } else {
                null
            }

            messageBody?.let { content ->
                val payload = FCMDataPayload(
                    title = passData.passEntity?.organizationName,
                    body = content,
                    urlSchema = uriValue,
                )

                // The first existing file in the icon names order is used. The result is null when
                // the pass has no type identifier or none of the icons exist.
                val iconBitmapFile = passData.passEntity?.passTypeIdentifier?.let { passTypeId ->
                    PassImageNames.icon.map { iconName ->
                        File("${applicationContext.filesDir.absolutePath}/passes/$passTypeId/$iconName")
                            .takeIf { it.exists() }
                    }.firstOrNull { file ->
                        file?.exists() == true
                    }
                }

                // Uses the organization name as the title and the deep link built above.
                notificationCreator.showNotification(
                    context = applicationContext,
                    message = payload,
                    icon = iconBitmapFile,
                )
            }
        }
        // Runs inside the success callback, before doWork resumes with success.
        disposable?.dispose()
    }

    /**
     * Supplies the notification WorkManager shows while this work runs as a foreground service.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O; on older versions the channel id is not
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager.getNotificationChannel(CHANNEL_ID_PASS_UPDATE)
            // The channel is created only once, so its name and importance stay as first set.
            if (channel == null) {
                val name = context.getString(R.string.portmonka_pass)
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID_PASS_UPDATE,
                        name,
                        NotificationManager.IMPORTANCE_LOW,
                    ),
                )
            }
        }

        // Create a notification that will show during the foreground service.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID_PASS_UPDATE)
            .setSmallIcon(R.drawable.ic_round_passes_24)
            .setContentTitle(context.getString(R.string.push_pass_sync_title))
            .setContentText(context.getString(R.string.push_pass_sync_text))
            .setProgress(100, 0, true)
            .setOngoing(true)
            .build()

        // The fixed id makes each run replace the same notification rather than add a new one.
        return ForegroundInfo(ID_DOWNLOAD_NOTIFICATION, notification)
    }

    companion object {
        /**
         * Callers that enqueue the worker put the pass id under this key.
         */
        const val EXTRA_PASS_ID = "EXTRA_PASS_ID"
        private const val CHANNEL_ID_PASS_UPDATE = "portmonka_pass"
        private const val ID_DOWNLOAD_NOTIFICATION = 20
    }
}
