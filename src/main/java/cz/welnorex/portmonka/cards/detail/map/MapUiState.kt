/*
 * Immutable state rendered by `MapScreen`: stores with matching markers, a loading flag, and
 * one-shot requests that `MapComposable` reports back to `MapVM` for resetting.
 */
package cz.welnorex.portmonka.cards.detail.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.MarkerOptions
import app.analytics.NavAction
import model.Store2

data class MapUiState(
    val stores: List<Store2> = emptyList(),
    val markerOptions: List<MarkerOptions> = emptyList(),
    val loading: Boolean = true,
    val cameraUpdate: CameraUpdate? = null,
    val navigateTo: NavAction? = null,
    val showDownloadError: Boolean = false,
    val scrollShopListToTop: Boolean = false,
)
