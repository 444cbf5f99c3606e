package model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import cz.welnorex.portmonka.data.card.StoreEntity

/**
 * A store of the map's list: where it is and, once the user's position is known, how far away.
 */
data class Store2(
    val id: Long,
    val name: String,
    val address: String,
    val city: String,
    val zip: String,
    val openingHours: String,
    val latLng: LatLng,
) {
    /** Metres from the last known position; null until a position is known. */
    var distance: Float? = null

    constructor(store: StoreEntity) : this(
        id = store.id,
        name = store.name,
        address = store.address,
        city = store.city,
        zip = store.zip,
        openingHours = store.openingHours,
        latLng = LatLng(store.lat, store.lon),
    )

    fun updateDistance(location: Location?) {
        distance = location?.let {
            val result = FloatArray(1)
            Location.distanceBetween(it.latitude, it.longitude, latLng.latitude, latLng.longitude, result)
            result[0]
        }
    }
}
