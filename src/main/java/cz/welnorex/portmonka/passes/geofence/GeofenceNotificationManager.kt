package cz.welnorex.portmonka.passes.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.pass.db.PassLocation
import com.google.android.gms.location.Geofence
import cz.welnorex.portmonka.R

/**
 * Shows the reminder of a pass while the user is at one of its places: the location's title and
 * relevant text; tapping it opens the pass.
 */
class GeofenceNotificationManager(private val context: Context) {

    /**
     * On entering the place the reminder is shown, on leaving it is removed. The pass's location
     * importance, when set, is the notification's priority.
     */
    fun showNotification(passLocation: PassLocation, transition: Int) {
        val location = passLocation.location ?: return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER) {
            notificationManager.cancel(location.notificationId)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(CHANNEL_ID_PASS_LOCATION) == null
        ) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID_PASS_LOCATION,
                    context.getString(R.string.pass_location_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            )
        }
        // The pass link, which the app's start routes to the pass (walletapp2://home/pass/{id}).
        val openPass = Intent(Intent.ACTION_VIEW, Uri.parse("walletapp2://home/pass/${location.passId}"))
            .setPackage(context.packageName)
        val contentIntent = PendingIntent.getActivity(
            context,
            location.notificationId,
            openPass,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID_PASS_LOCATION)
            .setSmallIcon(R.drawable.ic_round_passes_24)
            .setContentTitle(location.titleText)
            .setContentText(location.messageText)
            .setPriority(passLocation.locationImportance?.importance ?: NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(location.notificationId, notification)
    }

    companion object {
        private const val CHANNEL_ID_PASS_LOCATION = "portmonka_pass_location"
    }
}
