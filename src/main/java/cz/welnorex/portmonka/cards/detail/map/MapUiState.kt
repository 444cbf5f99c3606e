package cz.welnorex.portmonka.cards.detail.map

import camera.MapCameraUpdate
import marker.ShopMarker
import app.analytics.NavAction
import cz.welnorex.portmonka.net.model.card.Store

/**
 * Starts with loading true, so the map stays hidden until loading finishes. navigateTo and
 * scrollShopListToTop are cleared after the screen acts on them.
 */
data class MapUiState(
    val stores: List<Store> = emptyList(),
    val markerOptions: List<ShopMarker> = emptyList(),
    val loading: Boolean = true,
    val cameraUpdate: MapCameraUpdate? = null,
    val navigateTo: NavAction? = null,
    val showDownloadError: Boolean = false,
    val scrollShopListToTop: Boolean = false,
)
