/*
 * Holds a map's style options with a fixed NORMAL map type and zoom limits of 3 to 21, and
 * compares instances by those four fields. hashCode and toString also include the building,
 * indoor, my-location and traffic flags and the camera-target bounds, always as false and null, so
 * equal instances still hash alike.
 */
package app.koin

import com.google.android.gms.maps.model.MapStyleOptions
import java.util.Objects

class MapProperties(val mapStyleOptions: MapStyleOptions? = null) {
    val mapType: MapType = MapType.NORMAL
    val maxZoomPreference: Float = 21.0f
    val minZoomPreference: Float = 3.0f

    /**
     * Two instances with equal style options, or both null, are always equal, because the other
     * three fields never differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MapProperties) {
            if (mapStyleOptions == other.mapStyleOptions && mapType == other.mapType &&
                maxZoomPreference == other.maxZoomPreference && minZoomPreference == other.minZoomPreference
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Building, indoor, my-location and traffic flags are always false, bounds always null
        return Objects.hash(
            false,
            false,
            false,
            false,
            null,
            mapStyleOptions,
            mapType,
            maxZoomPreference,
            minZoomPreference,
        )
    }

    override fun toString(): String {
        return "MapProperties(isBuildingEnabled=false, isIndoorEnabled=false, isMyLocationEnabled=false, isTrafficEnabled=false, latLngBoundsForCameraTarget=null, mapStyleOptions=" +
            mapStyleOptions + ", mapType=" + mapType + ", maxZoomPreference=" + maxZoomPreference +
            ", minZoomPreference=" + minZoomPreference + ')'
    }
}
