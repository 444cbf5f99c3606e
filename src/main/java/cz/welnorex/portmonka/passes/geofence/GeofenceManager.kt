package cz.welnorex.portmonka.passes.geofence

import app.pass.db.PassLocation
import cz.welnorex.portmonka.passes.persistence.PassDao
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The pass locations behind the geofences, as the passes database holds them.
 */
class GeofenceManager(private val passDao: PassDao) {

    /**
     * The stored location (with the pass's location importance) that the geofence id names; fails
     * when the pass no longer has that location.
     */
    fun createGeofence(id: GeofenceId): Single<PassLocation> =
        passDao.getLocationsByPassId(id.passId).map { locations ->
            locations.first { it.location?.latitude == id.latitude && it.location.longitude == id.longitude }
        }

    /**
     * Records the transition on the location: active while the user is inside the geofence
     * (entered), inactive once the user has left it.
     */
    fun saveOrDeleteTransition(id: GeofenceId, isEnter: Boolean): Completable =
        createGeofence(id).flatMapCompletable { passLocation ->
            passDao.insertLocations(listOf(passLocation.location!!.copy(isActive = isEnter)))
        }
}
