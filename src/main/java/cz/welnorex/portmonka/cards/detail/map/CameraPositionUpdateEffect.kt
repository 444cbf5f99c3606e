/*
 * Moves the map camera at once, without animation, to uiState.cameraUpdate whenever a new uiState
 * arrives.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.maps.android.compose.CameraPositionState

@Composable
internal fun CameraPositionUpdateEffect(
    uiState: MapUiState,
    cameraPositionState: CameraPositionState,
) {
    // Keyed on the whole uiState, so any change to it relaunches the effect; a null cameraUpdate
    // leaves the camera as it is.
    LaunchedEffect(uiState) {
        uiState.cameraUpdate?.let { update ->
            cameraPositionState.move(update)
        }
    }
}
