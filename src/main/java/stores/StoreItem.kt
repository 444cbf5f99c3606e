package stores

import android.location.Location
import cz.welnorex.portmonka.data.card.StoreEntity

/**
 * A store row of the older screens (store search, the pagers' store lists): the store, and its
 * distance in metres once a location is set.
 */
class StoreItem(val store: StoreEntity) {
    val id: Long get() = store.id
    val storeName: String get() = store.name
    var distance: Double? = null
        private set

    fun setLocation(location: Location) {
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, store.lat, store.lon, result)
        distance = result[0].toDouble()
    }
}
