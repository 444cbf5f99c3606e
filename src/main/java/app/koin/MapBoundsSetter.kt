/*
 * Applies one GoogleMap setter per call, ignoring the first argument: kind 0 constrains the camera
 * target to the bounds (the cast accepts null), while any other kind toggles buildings.
 */
package app.koin

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

public class MapBoundsSetter(
    val map: GoogleMap,
    val kind: Int
) : Function2<Any, Any?, Any> {
    override fun invoke(p1: Any, p2: Any?): Any {
        when (kind) {
            0 -> map.setLatLngBoundsForCameraTarget(p2 as LatLngBounds?)
            else -> map.setBuildingsEnabled(p2 as Boolean)
        }
        return Unit
    }
}
