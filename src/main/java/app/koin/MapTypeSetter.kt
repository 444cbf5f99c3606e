/*
 * Applies one GoogleMap setter per call: kind 0 sets the map type from MapType's value, and any
 * other kind toggles traffic.
 */
package app.koin

import com.google.android.gms.maps.GoogleMap

public class MapTypeSetter(
    val map: GoogleMap,
    val kind: Int
) : Function2<Any, Any?, Any> {
    override fun invoke(p1: Any, p2: Any?): Any {
        when (kind) {
            0 -> map.setMapType((p2 as MapType).getValue())
            else -> map.setTrafficEnabled(p2 as Boolean)
        }
        return Unit
    }
}
