/*
 * Handles geofence broadcasts. Errors are logged and end handling, and a transition other than 1
 * or 2 is only logged. For each triggering geofence, the request id is parsed into a GeofenceId,
 * the transition is saved or deleted through GeofenceManager, and then createGeofence runs. When
 * both finish on the IO scheduler, GeofenceNotificationManager shows the result.
 */
package cz.welnorex.portmonka.passes.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class GeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val context: Context by inject()
    private val geofenceManager: GeofenceManager by inject()
    private val geofenceNotificationManager: GeofenceNotificationManager by inject()

    override fun onReceive(context: Context?, intent: Intent) {

        // Reads the geofencing extras (error code, transition, triggering geofences) of the intent;
        // an intent that is no geofencing event gives null.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        // A null event skips this block and is caught by the null check below.
        if (geofencingEvent != null && geofencingEvent.hasError()) {
            val errorMessage = when (geofencingEvent.errorCode) {
                // Four codes get fixed names, and any other code is named by GeofenceStatusCodes.
                1000 -> "GEOFENCE_NOT_AVAILABLE"
                1001 -> "GEOFENCE_TOO_MANY_GEOFENCES"
                1002 -> "GEOFENCE_TOO_MANY_PENDING_INTENTS"
                1004 -> "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION"
                else -> GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            }
            Timber.e("onReceive: $errorMessage")
            return
        }
        val transitionType = geofencingEvent?.geofenceTransition
        if (geofencingEvent == null || (transitionType != 1 && transitionType != 2)) {
            Timber.e("onReceive: we did not want this transition: $transitionType")
        } else {
            val transitionValue = geofencingEvent.geofenceTransition
            // Transition 1 counts as entering, and 2 is passed on with isEnter false.
            val isEnter = transitionValue == 1

            geofencingEvent.triggeringGeofences?.forEach { geofence ->
                Timber.d("onReceive: preparing action for ${geofence.requestId}")
                // The request id holds the parts of the geofence id separated by "\u263a".
                val autoId = geofence.requestId.split("\u263a")
                // The id needs at least three parts, and the second and third must be numbers.
                // Fewer parts, or a part that is not a number, throws here.
                val geoFenceId = GeofenceId(autoId[0], autoId[1].toDouble(), autoId[2].toDouble())
                val saveOrDeleteTransition = geofenceManager.saveOrDeleteTransition(geoFenceId, isEnter)
                val createGeofence = geofenceManager.createGeofence(geoFenceId)
                val scheduler = Schedulers.io()
                // andThen starts createGeofence only after saveOrDeleteTransition completes. An
                // error in the first step skips the second and goes to the error handler.
                val complete = saveOrDeleteTransition.andThen(createGeofence)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)

                // The notification gets the raw transition value, not isEnter.
                complete.subscribe(
                    { result -> geofenceNotificationManager.showNotification(result, transitionValue) },
                    { error -> Timber.e(error) }
                )
            }
        }
    }

    companion object
}
