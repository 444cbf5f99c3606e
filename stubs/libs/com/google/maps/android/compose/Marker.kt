// Stand-in for com.google.maps.android.compose.Marker and MarkerState (maps-compose, which no registry here
// serves): inside a GoogleMap, a marker is drawn as a dot where the map's camera puts its position, labelled with
// its title for accessibility; a tap hands onClick a play-services-maps Marker with the marker's fields.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Proxy
import kotlin.math.roundToInt
import com.google.android.gms.maps.model.Marker as MapMarker

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
@GoogleMapComposable
fun Marker(
    state: MarkerState = MarkerState(),
    title: String? = null,
    snippet: String? = null,
    icon: BitmapDescriptor? = null,
    onClick: (MapMarker) -> Boolean = { false },
    zIndex: Float = 0f,
) {
    val camera = LocalCameraPositionState.current ?: return
    val radius = with(LocalDensity.current) { DOT_SIZE.toPx() / 2 }
    val point = camera.viewport.toScreen(camera.position, state.position)
    Box(
        modifier = Modifier
            .offset { IntOffset((point.x - radius).roundToInt(), (point.y - radius).roundToInt()) }
            .zIndex(zIndex)
            .size(DOT_SIZE)
            .clip(CircleShape)
            .background(DOT_COLOR)
            .semantics { if (title != null) contentDescription = title }
            .clickable { onClick(ShownMarker(state.position, title, snippet, zIndex)) },
    )
}

private val DOT_SIZE = 16.dp
private val DOT_COLOR = Color(0xFFE53935)

/** The play-services-maps Marker handed to onClick; it answers from the fields the Marker composable was given. */
private class ShownMarker(
    private val position: LatLng,
    private val title: String?,
    private val snippet: String?,
    private val zIndex: Float,
) : MapMarker(NoRenderer) {
    override fun getPosition(): LatLng = position
    override fun getTitle(): String? = title
    override fun getSnippet(): String? = snippet
    override fun getZIndex(): Float = zIndex
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)
}

/** The renderer's marker delegate that Marker's constructor asks for; ShownMarker never calls it. */
private val NoRenderer: zzah = Proxy.newProxyInstance(
    zzah::class.java.classLoader, arrayOf(zzah::class.java),
) { _, method, _ -> throw UnsupportedOperationException("no map renderer: ${method.name}") } as zzah
