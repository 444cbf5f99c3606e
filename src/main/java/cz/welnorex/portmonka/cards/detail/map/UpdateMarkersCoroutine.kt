/*
 * On the IO dispatcher, maps each store to a MarkerOptions with its position, its name as the
 * title, its address as the snippet and the default icon. The list is then published through the
 * vm argument's _markerOptions, not through the receiver.
 */
package cz.welnorex.portmonka.cards.detail.map

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Store2

internal suspend fun MapVM.UpdateMarkersCoroutine(stores: List<Store2>, vm: MapVM) = withContext(Dispatchers.IO) {
    // An empty list publishes nothing, so the previous markers stay as they were.
    if (stores.isNotEmpty()) {
        val markerOptionsList = stores.map { store ->
            MarkerOptions().apply {
                position(store.latLng)
                title(store.name)
                snippet(store.address)
                icon(BitmapDescriptorFactory.defaultMarker())
            }
        }

        vm._markerOptions.value = markerOptionsList
    }
}
