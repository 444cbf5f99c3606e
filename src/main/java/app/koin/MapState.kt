/*
 * Keeps one map's settings as Compose snapshot state, so composition and snapshot observers that
 * read a field see later writes to it. Constructor arguments only seed the initial values; after
 * that each field changes through its MutableState holder. isMapLoaded starts false and map starts
 * null until something assigns them.
 */
package app.koin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import app.koin.GoogleMap

@Stable
public class MapState(
    cameraPositionState: CameraPositionState,
    contentPadding: PaddingValues,
    mapProperties: MapProperties,
    mapListener: MapUiSettings?,
    mapColorScheme: Int?,
) {
    public val isMapLoaded: MutableState<Boolean> = mutableStateOf(false)
    public val map: MutableState<GoogleMap?> = mutableStateOf(null)
    public val cameraPositionState: MutableState<CameraPositionState> = mutableStateOf(cameraPositionState)
    public val contentPadding: MutableState<PaddingValues> = mutableStateOf(contentPadding)
    public val onMapLoaded: MutableState<(() -> Unit)?> = mutableStateOf(null)
    public val mapProperties: MutableState<MapProperties> = mutableStateOf(mapProperties)
    public val mapListener: MutableState<MapUiSettings?> = mutableStateOf(mapListener)
    public val mapColorScheme: MutableState<Int?> = mutableStateOf(mapColorScheme)

    /**
     * Reading .value inside composition records a dependency on that state, so the reader
     * recomposes when it is reassigned.
     */
    public fun mapPropertiesValue(): MapProperties = mapProperties.value

    public fun mapListenerValue(): MapUiSettings? = mapListener.value
}
