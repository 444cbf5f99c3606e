/*
 * Applies one GoogleMap setter per call: kind 0 sets the nullable map style, and any other kind
 * toggles indoor maps.
 */
package app.koin

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

public class MapStateSetter(
    val map: GoogleMap,
    val kind: Int
) : Function2<Any, Any?, Any> {
    override fun invoke(p1: Any, p2: Any?): Any {
        when (kind) {
            0 -> map.setMapStyle(p2 as MapStyleOptions?)
            else -> map.setIndoorEnabled(p2 as Boolean)
        }
        return Unit
    }
}
