/*
 * Reads the description, camera position state and content padding from MapState's holders at the
 * moment invoke runs. It passes them, with the map, density and layout direction, into a new
 * MapNode.
 */
package app.koin

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.GoogleMap

/**
 * Creates the map node from the current values of [state].
 */
public class MapOverlayContent(
    val state: MapState,
    val map: GoogleMap,
    val density: Density,
    val layoutDirection: LayoutDirection
) : Function0<Any> {
    override fun invoke(): Any {
        val state = this.state
        val contentDescription = state.contentDescription.value
        val cameraPositionState = state.cameraPositionState.value
        val contentPadding = state.contentPadding.value
        return MapNode(map, cameraPositionState, contentDescription, density, layoutDirection, contentPadding)
    }
}
