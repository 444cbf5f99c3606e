// Stand-in for com.google.maps.android.compose.GoogleMap, GoogleMapComposable, MapProperties and MapUiSettings
// (maps-compose, which no registry here serves). There is no map renderer here: GoogleMap draws an empty map area
// and shows its markers (see Marker) where the camera puts them. A tap on the area hands onMapClick the point under
// it; dragging moves the camera when scroll gestures are on.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

/** Marks the composables that belong inside a GoogleMap's content. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
annotation class GoogleMapComposable

class MapProperties(
    val isBuildingEnabled: Boolean = false,
    val mapStyleOptions: MapStyleOptions? = null,
)

class MapUiSettings(
    val scrollGesturesEnabled: Boolean = true,
)

internal val LocalCameraPositionState = staticCompositionLocalOf<CameraPositionState?> { null }

/**
 * Unlike maps-compose, which renders map tiles and applies the building layer and map style from
 * properties, this stub draws a plain background and ignores properties entirely; it only turns
 * taps into onMapClick points and drags into camera moves.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    content: (@Composable @GoogleMapComposable () -> Unit)? = null,
) {
    val density = LocalDensity.current.density
    val currentOnMapClick = rememberUpdatedState(onMapClick)
    val scrollEnabled = uiSettings.scrollGesturesEnabled
    Box(
        modifier = modifier
            .background(MAP_BACKGROUND)
            .semantics { contentDescription = "Google Map" }
            .onSizeChanged { size: IntSize -> cameraPositionState.viewport = Viewport(size, density) }
            .pointerInput(cameraPositionState) {
                detectTapGestures { offset ->
                    val point = cameraPositionState.viewport.fromScreen(cameraPositionState.position, offset)
                    currentOnMapClick.value?.invoke(point)
                }
            }
            .pointerInput(cameraPositionState, scrollEnabled) {
                if (scrollEnabled) {
                    detectDragGestures { change, drag ->
                        change.consume()
                        val viewport = cameraPositionState.viewport
                        val center = androidx.compose.ui.geometry.Offset(
                            viewport.size.width / 2f - drag.x,
                            viewport.size.height / 2f - drag.y,
                        )
                        val target = viewport.fromScreen(cameraPositionState.position, center)
                        val position = cameraPositionState.position
                        cameraPositionState.position =
                            com.google.android.gms.maps.model.CameraPosition(target, position.zoom, position.tilt, position.bearing)
                    }
                }
            },
    ) {
        CompositionLocalProvider(LocalCameraPositionState provides cameraPositionState) {
            content?.invoke()
        }
    }
}

private val MAP_BACKGROUND = Color(0xFFE5E3DF)
