package cz.welnorex.portmonka.passes.geofence

import C4.m_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import p1.D_2
import timber.log.Timber

class GeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val context: Context by inject()
    private val geofenceManager: GeofenceManager by inject()
    private val geofenceNotificationManager: GeofenceNotificationManager by inject()

    override fun onReceive(context: Context?, intent: Intent) {

        // Handle a Geofence transition issue.
        val errorCode = intent.getIntExtra("gms_error_code", -1)
        // Handle a Geofence transition event: enter (1), exit (2) and dwell (4) are kept, anything else becomes -1.
        val transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1).let { transition ->
            when (transition) {
                1, 2 -> transition
                4 -> 4
                else -> -1
            }
        }
        // Each list entry is a marshalled Parcel byte array that is rebuilt into a geofence
        // object.
        val geoFences = (intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list") as ArrayList<*>?)?.let { list ->
            list.map { o ->
                (o as ByteArray).let { serializedFence ->
                    Parcel.obtain().let { parcel ->
                        parcel.unmarshall(serializedFence, 0, serializedFence.size)
                        // unmarshall leaves the read position at the end of the data, so it must
                        // be reset to 0 before reading.
                        parcel.setDataPosition(0)
                        D_2.CREATOR.createFromParcel(parcel).also {
                            parcel.recycle()
                        }
                    }
                }
            }
        }
        val triggeredInsideLocation = intent.getParcelableExtra<Location>("com.google.android.location.intent.extra.triggering_location")

        // With no geofence list and no error code the intent is not a geofencing event, and the
        // event stays null.
        val geofencingEvent = if (geoFences != null || errorCode != -1) {
            t1.d_2(errorCode, transition, geoFences)
        } else {
            null
        }

        // Error events return here, before any transition handling.
        if (geofencingEvent != null && geofencingEvent.a != -1) {
            val errorMessage = when (geofencingEvent.a) {
                1000 -> "GEOFENCE_NOT_AVAILABLE"
                1001 -> "GEOFENCE_TOO_MANY_GEOFENCES"
                1002 -> "GEOFENCE_TOO_MANY_PENDING_INTENTS"
                1004 -> "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION"
                else -> X0.a_2.a(geofencingEvent.a)
            }
            Timber.e("onReceive: $errorMessage")
            return
        }
        val transitionType = geofencingEvent?.b
        // Only enter (1) and exit (2) are acted on, so dwell (4) and unknown (-1) transitions are
        // only logged.
        if (geofencingEvent == null || (transitionType != 1 && transitionType != 2)) {
            Timber.e("onReceive: we did not want this transition: $transitionType")
        } else {
            val transitionValue = geofencingEvent.b
            // isEnter is true on enter and false on exit.
            val isEnter = transitionValue == 1

            geofencingEvent.c?.forEach { geofence ->
                Timber.d("onReceive: preparing action for ${geofence.d()}")
                // The request id holds the parts of the geofence id separated by "\u263a".
                val autoId = geofence.d().split("\u263a")
                // The id must have at least three parts, with the second and third parsing as
                // Double, otherwise this throws and the remaining geofences are skipped.
                val geoFenceId = GeofenceId(autoId[0], autoId[1].toDouble(), autoId[2].toDouble())
                val saveOrDeleteTransition = geofenceManager.saveOrDeleteTransition(geoFenceId, isEnter)
                val createGeofence = geofenceManager.createGeofence(geoFenceId)
                v0.b_2.M(createGeofence, "next is null")
                val chained = C4.b_2(createGeofence, saveOrDeleteTransition)
                val scheduler = J4.a_2.b
                v0.b_2.M(scheduler, "scheduler is null")
                val complete = C4.o_2(m_2(chained, scheduler), scheduler)

                // Each geofence gets its own subscription, and a failure is only logged without
                // affecting the others.
                complete.a(w4.f_2(
                    { result -> geofenceNotificationManager.showNotification(result, transitionValue) },
                    { error -> Timber.e(error) }
                ))
            }
        }
    }

    companion object
}
