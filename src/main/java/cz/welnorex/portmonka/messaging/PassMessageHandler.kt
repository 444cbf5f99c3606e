/*
 * Turns incoming push data messages into background work and user-visible notifications.
 * setPayloadFromMessage converts the message's data map to JSON and parses it with a Moshi adapter
 * that has two extra type adapters. For the pass-update and account-transfer types it enqueues a
 * WorkManager job, and then hands any payload that is not silent to showNotification.
 * showNotification runs in its own IO coroutine: it builds a tap intent for MainActivity, loads a
 * large icon with a timeout fallback, ensures the channel exists on Android O and later, and posts
 * the notification under a random id.
 */
package cz.welnorex.portmonka.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

import coil.imageLoader
import coil.request.ImageRequest

import com.google.firebase.messaging.RemoteMessage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import java.io.File

import kotlin.random.Random

import org.json.JSONObject

import navigation.HtmlUtils
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import android.app.NotificationChannel

class PassMessageHandler {

    /**
     * Resolved from Koin on first access, so Koin must provide a Moshi instance before the first
     * message is parsed.
     */
    private val moshi: Moshi by KoinJavaComponent.inject(Moshi::class.java)

    /**
     * Built once, on the first parse; it passes this because the companion function reads the
     * instance's moshi.
     */
    private val payloadAdapter by lazy {
        buildPayloadAdapter(this)
    }

    companion object {

        private const val CHANNEL_ID_GENERAL = "portmonka_general"

        private const val NOTIFICATION_ICON_REQUEST_TIMEOUT_MS: Long = 3_000

        // Vibration pattern: [initial delay, vibrate, silence, vibrate] in ms
        private val vibrationPattern = longArrayOf(0, 100, 200, 100)

        /**
         * Builds a [JsonAdapter] for [FCMDataPayload]
         * with the notification type and boolean adapters registered.
         */
        @JvmStatic
        fun buildPayloadAdapter(handler: PassMessageHandler): JsonAdapter<FCMDataPayload> {
            // newBuilder copies the injected Moshi's adapters, so the two added here affect only
            // the returned adapter and not the shared instance.
            val builder = handler.moshi.newBuilder()
            builder.add(NotificationTypeAdapter)
            builder.add(BooleanTypeAdapter)
            return builder.build().adapter(FCMDataPayload::class.java)
        }

    }

    /**
     * Each showNotification call launches a separate coroutine here, so the call returns before
     * the notification is posted.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun showNotification(context: Context, message: FCMDataPayload?, icon: File?) {
        scope.launch {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK
            // replaces whatever task is already running.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            message?.let { m ->
                m.notificationId?.let {
                    // Both extras are added only when notificationId is present; the title is put
                    // even when it is null.
                    intent.putExtra("ARG_NOTIFICATION_ID", it)
                    intent.putExtra("ARG_NOTIFICATION_TITLE", m.title)
                }
            }
            message?.urlSchema?.let {
                // An empty urlSchema counts as absent, so no empty Uri is set as the intent data.
                val uriStr = it.ifEmpty { null }
                uriStr?.let { uriStrNotEmpty ->
                    intent.data = Uri.parse(uriStrNotEmpty)
                }
            }

            // The request code is fixed at 1 with FLAG_UPDATE_CURRENT, so intents that differ only
            // in extras share one PendingIntent, and the newest notification's extras replace the
            // older ones.
            val pendingIntent = PendingIntent.getActivity(
                context, 1, intent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // Android 12 (S) and later require an explicit mutability flag.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            val builder = NotificationCompat.Builder(context, CHANNEL_ID_GENERAL)

            // Falls back to the default large icon when loading fails or times out
            val largeIcon: Bitmap? = withContext(Dispatchers.IO) {
                // The default bitmap is decoded on every call, even when the requested icon loads.
                val defaultIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_push_icon_large)
                val request = ImageRequest.Builder(context)
                    .data(icon)
                    .build()
                try {
                    // After 3000 ms the load is cancelled and the default is used; a missing
                    // drawable or a non-bitmap drawable also falls back to the default.
                    withTimeout(NOTIFICATION_ICON_REQUEST_TIMEOUT_MS) {
                        val result = (context.imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
                        result ?: defaultIcon
                    }
                } catch (e: TimeoutCancellationException) {
                    Timber.e(e)
                    defaultIcon
                }
            }
            largeIcon?.let {
                builder.setLargeIcon(it)
            }

            builder.setSmallIcon(R.drawable.ic_status_bar_icon)
                .setContentTitle(message?.title)
                .setContentText(message?.body?.let { HtmlUtils.fromHtml(it) })
                .setStyle(NotificationCompat.BigTextStyle().bigText(message?.body?.let { HtmlUtils.fromHtml(it) }))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setVibrate(vibrationPattern)
                .setContentIntent(pendingIntent)

            // Channel settings apply only when the channel is first created; once it exists, its
            // importance and vibration stay as they were.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = notificationManager.getNotificationChannel(CHANNEL_ID_GENERAL)
                if (channel == null) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(CHANNEL_ID_GENERAL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                            .apply { vibrationPattern = PassMessageHandler.vibrationPattern }
                    )
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below Android N the content title is overridden with a fixed name, while the
                // body is kept.
                builder.setContentTitle("Portmonka")
            }

            val notification = builder.build()
            // A random id keeps each notification separate instead of replacing the previous one.
            notificationManager.notify(
                Random.nextInt(),
                notification
            )
        }
    }

    fun setPayloadFromMessage(message: RemoteMessage, context: Context) {
        val map = message.data
        val adapter = payloadAdapter
        val payload = adapter.fromJson(JSONObject(map).toString())
        // A null payload matches no branch, so no work is enqueued.
        when (payload?.type) {
            Type.UPDATE_PK_PASS -> {
                // The pass-update job is queued only when passType is present, and it is passed as
                // EXTRA_PASS_ID.
                payload.passType?.let { passType ->
                    val request =
                        OneTimeWorkRequestBuilder<PassUpdateWorker>()
                            .setInputData(workDataOf("EXTRA_PASS_ID" to passType))
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .build()
                    // The job is requested as expedited and runs as normal work when the expedited
                    // quota is used up.
                    WorkManager.getInstance(context)
                        .enqueue(request)
                }
            }
            Type.ACCOUNT_DATA_TRANSFERRED -> {
                val request = OneTimeWorkRequestBuilder<CardUpdateWorker>().build()
                WorkManager.getInstance(context)
                    .enqueue(request)
            }
            else -> { /* Not handled */
            }
        }
        // Only an explicit false shows a notification, so a null isSilent or a null payload stays
        // silent.
        if (payload?.isSilent == false) {
            // A null icon file gives the loader nothing to load, so the large icon comes from the
            // default resource.
            showNotification(context, payload, null)
        }
    }
}
