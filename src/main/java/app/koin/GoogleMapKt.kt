/*
 * Renders a map inside a Compose layout by embedding an Android view through AndroidView; in
 * inspection mode (previews) it only draws an empty Box with the given modifier. A listener holder
 * and a MapState are remembered once and then have their fields rewritten on every recomposition,
 * so the long-lived update callback always reads the latest camera state, padding, properties and
 * settings. The factory, reset, release and update callbacks are remembered with keys, so
 * AndroidView gets the same instances until an input they capture changes.
 */
package app.koin

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.ViewFunction1
import com.google.maps.android.compose.GoogleMapComposable

@Suppress("UNCHECKED_CAST")
@Composable
public fun GoogleMap(
    modifier: Modifier,
    cameraPositionState: CameraPositionState,
    googleMapOptionsFactory: () -> Any? = remember { SwitchedFunction0(0) },
    mapProperties: MapProperties,
    uiSettings: MapUiSettings,
    mapListener: MapEventListener = DefaultMapEventListener,
    contentPadding: PaddingValues = MapPadding.defaultPadding,
    content: (@Composable @GoogleMapComposable () -> Unit)?,
) {
    // Previews only get an empty placeholder instead of a real map view.
    if (LocalInspectionMode.current) {
        Box(modifier)
        return
    }
    // Created once per composition slot; its fields are reassigned below each time, so listeners
    // set on the map keep pointing at this same object.
    val mapClickListeners = remember { MapClickListeners() }
    mapClickListeners.indoorStateChangeListener = mapListener
    mapClickListeners.onMapClick = null
    mapClickListeners.onMapLongClick = null
    mapClickListeners.onMapLoaded = null
    mapClickListeners.onMyLocationButtonClick = null
    mapClickListeners.onMyLocationClick = null
    mapClickListeners.onPOIClick = null
    // No keys, so the constructor arguments only seed the first composition; the assignments after
    // this block carry every later value.
    val mapState = remember {
        MapState(
            cameraPositionState = cameraPositionState,
            contentPadding = contentPadding,
            mapProperties = mapProperties,
            mapListener = uiSettings,
            mapColorScheme = null,
        ).also {
            it.isMapLoaded.value = false
            it.map.value = null
        }
    }
    mapState.cameraPositionState.value = cameraPositionState
    mapState.contentPadding.value = contentPadding
    mapState.onMapLoaded.value = null
    mapState.mapProperties.value = mapProperties
    mapState.mapListener.value = uiSettings
    mapState.mapColorScheme.value = null
    // Passed, with the listeners and state, to the update callback built below.
    val compositionContext = rememberCompositionContext()
    // Wraps content in a stable State whose value follows the newest lambda, so a new content
    // lambda alone does not rebuild the update callback.
    val currentContent = rememberUpdatedState(content)
    val subcompositionState = remember { mutableStateOf<Any?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt only when a different options factory instance is passed in.
    val factory = remember(googleMapOptionsFactory) { CapturingFunction1(googleMapOptionsFactory, 0) }
    val onReset = remember { ViewFunction1(1) }
    val onRelease = remember { IndexedFunction1(0) }
    // Recreated when any key changes; subcompositionState is remembered itself, so it is stable
    // and not listed as a key.
    val update = remember(coroutineScope, mapState, compositionContext, mapClickListeners, currentContent) {
        MapUpdateFunction(coroutineScope, mapState, compositionContext, mapClickListeners, subcompositionState, currentContent)
    }
    // Unchecked casts: each remembered object must accept and return the types AndroidView passes
    // and expects here.
    AndroidView(
        factory = factory as (Context) -> View,
        modifier = modifier,
        onReset = onReset as (View) -> Unit,
        onRelease = onRelease as (View) -> Unit,
        update = update as (View) -> Unit,
    )
}
