/*
 * Adds one map marker for each entry in uiState.markerOptions, copying only position, title and
 * snippet. Each MarkerState is built anew on every recomposition.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.runtime.Composable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
internal fun MarkersContent(uiState: MapUiState) {
    uiState.markerOptions.forEach { markerOptions ->
        Marker(
            state = MarkerState(markerOptions.position),
            title = markerOptions.title,
            snippet = markerOptions.snippet,
        )
    }
}
