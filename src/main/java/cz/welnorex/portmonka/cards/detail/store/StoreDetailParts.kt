/*
 * Compose pieces of the store detail screen: a header card with the seller's logo and the store's
 * text, and a small map fixed on the store. StoreCardHeader splits one row between logo and text
 * with a single weight, so the two shares always add up to one. MapView puts the camera on the
 * store when it first composes and again whenever the zoom changes, and it draws one marker. After
 * that, a caller recentres the map with moveToLocation, which keeps the current zoom.
 */
package cz.welnorex.portmonka.cards.detail.store

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.barcode.util.parseColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.main.SellerCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import theme.AppTheme
import theme.Dimensions

/**
 * The store's card: the seller's logo on the card colour, then the store's name and address.
 */
@Composable
fun StoreCardHeader(
    logoData: String,
    logoColor: String,
    storeName: String,
    address: String,
    weightInCard: Float,
    modifier: Modifier = Modifier,
) {
    PortmonkaCard(modifier = modifier) {
        Row(
            modifier = Modifier.padding(Dimensions.small150),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.small150),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SellerCard(
                logo = logoData,
                backgroundColor = logoColor.parseColor(),
                modifier = Modifier.weight(weightInCard),
            )
            // The column gets the rest of the row, so weightInCard 0.3 leaves 0.7 here. Compose's
            // weight must be positive, so weightInCard has to lie strictly between 0 and 1.
            Column(modifier = Modifier.weight(1f - weightInCard)) {
                Text(
                    text = storeName,
                    style = AppTheme.typography.headline.section,
                    color = AppTheme.colors.textColors.headline,
                )
                Text(
                    text = address,
                    style = AppTheme.typography.paragraph.standard,
                    color = AppTheme.colors.textColors.plain,
                )
            }
        }
    }
}

/**
 * A small map with the store's marker; the dark theme loads the dark map style.
 */
@Composable
fun MapView(
    modifier: Modifier,
    context: Context,
    cameraPositionState: CameraPositionState,
    isDarkThemeOn: Boolean,
    storePosition: LatLng,
    nearestStoreZoom: Float,
) {
    // The style is loaded again only when isDarkThemeOn changes; null leaves the map's default
    // style.
    val mapStyleOptions = remember(isDarkThemeOn) {
        if (isDarkThemeOn) MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_dark) else null
    }
    // The camera starts at the store's zoom; moveToLocation keeps it on the store afterwards.
    remember(nearestStoreZoom) {
        // This is keyed on nearestStoreZoom alone, so a new storePosition with the same zoom does
        // not move the camera here.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(storePosition, nearestStoreZoom)
    }
    // Scroll gestures are off, so the map cannot be panned away from the store; the other
    // MapUiSettings keep their defaults.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(mapStyleOptions = mapStyleOptions),
        uiSettings = MapUiSettings(scrollGesturesEnabled = false),
    ) {
        Marker(state = MarkerState(storePosition))
    }
}

/**
 * Centres the camera on the given place, keeping the zoom.
 */
fun CameraPositionState.moveToLocation(latLng: LatLng) {
    // newLatLng sets only the target, leaving zoom, tilt and bearing as they are; move jumps there
    // without animation.
    move(CameraUpdateFactory.newLatLng(latLng))
}
