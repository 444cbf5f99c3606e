// Stand-in for com.google.maps.android.compose.CameraPositionState and rememberCameraPositionState (maps-compose,
// which no registry here serves). The map renderer is not here either, so this file also answers the camera
// updates of play-services-maps' CameraUpdateFactory and the icons of BitmapDescriptorFactory (which need the
// renderer and fail without it): a camera update is applied to the camera position with a Web Mercator projection
// of 256 dp tiles over the map area's size. The camera moves at once; there is no animation.
package com.google.maps.android.compose

import android.graphics.Bitmap
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PinConfig
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sinh
import kotlin.math.tan

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    init {
        MapRenderer.install()
    }

    var position: CameraPosition by mutableStateOf(position)

    /** Size and density of the map area that shows this camera, set by GoogleMap. */
    internal var viewport by mutableStateOf(Viewport(IntSize(256, 256), 1f))

    fun move(update: CameraUpdate) {
        position = ObjectWrapper.unwrap<CameraMove>(update.zza()).apply(position, viewport)
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        move(update)
    }
}

private val CameraPositionSaver: Saver<CameraPositionState, CameraPosition> = Saver(
    save = { it.position },
    restore = { CameraPositionState(it) },
)

/** A camera kept across recompositions and saved instance state; init runs when it is first made. */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(saver = CameraPositionSaver) { CameraPositionState().apply(init) }

internal class Viewport(val size: IntSize, val density: Float) {
    /** Pixels across the whole world at this zoom. */
    fun worldSize(zoom: Float): Double = 256.0 * density * Math.pow(2.0, zoom.toDouble())

    /** Where a point shows on the map area when the camera looks at position. */
    fun toScreen(position: CameraPosition, point: LatLng): Offset {
        val world = worldSize(position.zoom)
        val x = (mercatorX(point) - mercatorX(position.target)) * world + size.width / 2.0
        val y = (mercatorY(point) - mercatorY(position.target)) * world + size.height / 2.0
        return Offset(x.toFloat(), y.toFloat())
    }

    fun fromScreen(position: CameraPosition, offset: Offset): LatLng {
        val world = worldSize(position.zoom)
        val mx = mercatorX(position.target) + (offset.x - size.width / 2.0) / world
        val my = mercatorY(position.target) + (offset.y - size.height / 2.0) / world
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * my)))), mx * 360.0 - 180.0)
    }

    private fun mercatorX(point: LatLng) = (point.longitude + 180.0) / 360.0

    private fun mercatorY(point: LatLng): Double {
        val lat = Math.toRadians(point.latitude.coerceIn(-85.0511, 85.0511))
        return (1 - ln(tan(lat) + 1 / Math.cos(lat)) / PI) / 2
    }

    /** The camera that shows bounds within a width x height area less padding on each side. */
    fun fit(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraPosition {
        val tile = 256.0 * density
        val lngSpan = ((bounds.northeast.longitude - bounds.southwest.longitude + 360.0) % 360.0).let { if (it == 0.0) 360.0 else it } / 360.0
        val latSpan = (mercatorY(bounds.southwest) - mercatorY(bounds.northeast)).coerceAtLeast(1e-9)
        val zoomX = log2((width - 2 * padding).coerceAtLeast(1) / (tile * lngSpan))
        val zoomY = log2((height - 2 * padding).coerceAtLeast(1) / (tile * latSpan))
        val zoom = min(zoomX, zoomY).toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM)
        return CameraPosition(bounds.center, zoom, 0f, 0f)
    }
}

private const val MIN_ZOOM = 2f
private const val MAX_ZOOM = 21f

/** What a CameraUpdate holds here: how it changes the camera, given the map area. */
internal fun interface CameraMove {
    fun apply(current: CameraPosition, viewport: Viewport): CameraPosition
}

private fun CameraPosition.with(target: LatLng = this.target, zoom: Float = this.zoom) =
    CameraPosition(target, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), tilt, bearing)

/** Answers play-services-maps' factories in place of the map renderer. */
internal object MapRenderer {
    @Volatile
    private var installed = false

    fun install() {
        if (installed) return
        synchronized(this) {
            if (installed) return
            CameraUpdateFactory.zza(CameraUpdates)
            BitmapDescriptorFactory.zza(Icons)
            installed = true
        }
    }

    private fun wrap(move: CameraMove): IObjectWrapper = ObjectWrapper.wrap(move)

    private object CameraUpdates : ICameraUpdateFactoryDelegate {
        override fun newCameraPosition(position: CameraPosition) = wrap { _, _ -> position }
        override fun newLatLng(target: LatLng) = wrap { current, _ -> current.with(target = target) }
        override fun newLatLngZoom(target: LatLng, zoom: Float) = wrap { current, _ -> current.with(target, zoom) }
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) =
            wrap { _, viewport -> viewport.fit(bounds, viewport.size.width, viewport.size.height, padding) }
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) =
            wrap { _, viewport -> viewport.fit(bounds, width, height, padding) }
        override fun scrollBy(x: Float, y: Float) = wrap { current, viewport ->
            val center = Offset(viewport.size.width / 2f + x, viewport.size.height / 2f + y)
            current.with(target = viewport.fromScreen(current, center))
        }
        override fun zoomBy(amount: Float) = wrap { current, _ -> current.with(zoom = current.zoom + amount) }
        override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = zoomBy(amount)
        override fun zoomIn() = zoomBy(1f)
        override fun zoomOut() = zoomBy(-1f)
        override fun zoomTo(zoom: Float) = wrap { current, _ -> current.with(zoom = zoom) }
        override fun asBinder(): IBinder? = null
    }

    /** Icons are drawn as plain dots here, so a descriptor only records where it came from. */
    private object Icons : zzi {
        override fun zzd(): IObjectWrapper = ObjectWrapper.wrap("defaultMarker")
        override fun zze(hue: Float): IObjectWrapper = ObjectWrapper.wrap("defaultMarker($hue)")
        override fun zzf(name: String): IObjectWrapper = ObjectWrapper.wrap(name)
        override fun zzg(bitmap: Bitmap): IObjectWrapper = ObjectWrapper.wrap(bitmap)
        override fun zzh(name: String): IObjectWrapper = ObjectWrapper.wrap(name)
        override fun zzi(name: String): IObjectWrapper = ObjectWrapper.wrap(name)
        override fun zzj(config: PinConfig): IObjectWrapper = ObjectWrapper.wrap(config)
        override fun zzk(resourceId: Int): IObjectWrapper = ObjectWrapper.wrap(resourceId)
        override fun asBinder(): IBinder? = null
    }
}
