/*
 * Draws the Google map inside a box clipped to rounded top corners, with a dark style when
 * isDarkTheme is true. MarkersContent places one marker per entry in uiState.markerOptions. The
 * camera follows the caller's cameraPositionState, so camera moves made elsewhere show up here.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clip
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import cz.welnorex.portmonka.R
import theme.Dimensions

@Composable
internal fun MapContent(
    isDarkTheme: Boolean,
    cameraPositionState: CameraPositionState,
    context: Context,
    uiState: MapUiState,
) {
    Box(
        modifier =
        Modifier
            .clip(RoundedCornerShape(topStart = Dimensions.defaultCornerRadius, topEnd = Dimensions.defaultCornerRadius)),
    ) {
        // Only the dark theme has a raw style resource; in the light theme the value is null and
        // the map keeps its default look.
        val mapStyleRes =
            when (isDarkTheme) {
                true -> R.raw.map_style_dark
                false -> null
            }
        // Remembered by resource and context, so the raw style is loaded and parsed only when the
        // theme or context changes, not on every recomposition.
        val mapStyleOptions =
            remember(mapStyleRes, context) {
                mapStyleRes?.let { MapStyleOptions.loadRawResourceStyle(context, it) }
            }
        // Scroll gestures are switched on explicitly, and the other map UI settings keep their
        // defaults.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties =
            MapProperties(
                mapStyleOptions = mapStyleOptions,
            ),
            uiSettings =
            MapUiSettings(
                scrollGesturesEnabled = true,
            ),
        ) {
            MarkersContent(uiState = uiState)
        }
    }
}
