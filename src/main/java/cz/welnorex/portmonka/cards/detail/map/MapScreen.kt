/*
 * Displays stores on a map with a list of shops in a bottom sheet, all driven by the
 * `MapVM.uiState` flow. `MapComposable` collects that state, sends location updates and the
 * permission result to the view model, starts loading for `cardId` and performs any pending
 * navigation. It then hands callbacks to the stateless `MapScreen`. `MapScreen` acts on flags in
 * the state: it animates the camera, scrolls the list to the top and reports back, shows an error
 * dialog, and shows progress until `loading` is false. Tapping a marker selects a store locally,
 * and tapping its card passes that store to `onShopClick`.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import navigation.Navigator as AppNavigator
import org.koin.androidx.compose.koinViewModel
import model.Store2 as Store
import cz.welnorex.portmonka.designsystem.component.boxProgress
import app.analytics4.AnalyticsEvents
import theme.AppTheme
import theme.Dimensions

/**
 * Default camera centre, used until the state supplies a `cameraUpdate`.
 */
const val LATITUDE = 50.0755
const val LONGITUDE = 14.4378
/**
 * Zoom level for the initial camera position only.
 */
const val MAP_ZOOMING = 10F
/**
 * Height in dp of the bottom sheet while it is collapsed, so part of the shop list stays visible
 * over the map.
 */
const val BOTTOM_SHEET_PEEK_HEIGHT = 200

@Composable
fun MapComposable(
    navigator: AppNavigator,
    modifier: Modifier = Modifier,
    cardId: Long? = null,
    mapVM: MapVM = koinViewModel(),
) {
    val uiState by mapVM.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Each location change goes to `onLocationChanged`. The permission result is logged as an
    // enabled/disabled analytics bundle.
    resolveLocationUpdates(context, mapVM::onLocationChanged) { granted ->
        mapVM.logEventWithDefaults("general_location", AnalyticsEvents.enabledBundle(granted))
    }

    // This effect is keyed on `cardId`, so loading runs on first composition and again only when
    // `cardId` changes. A null `cardId` is passed through unchanged.
    LaunchedEffect(cardId) { mapVM.startLoading(cardId) }

    // This runs during composition, so every recomposition navigates again while `navigateTo`
    // stays non-null. Calling `clearNavigation` right after lets the view model reset it.
    uiState.navigateTo?.let { action ->
        navigator.navigate(action)
        mapVM.clearNavigation()
    }


    // `onResetMap` reloads with the same `cardId`. That is the same call the launch effect makes.
    MapScreen(
        state = uiState,
        context = context,
        onShopClick = mapVM::onStoreClicked,
        onResetMap = { mapVM.startLoading(cardId) },
        onResetDownloadingFlag = mapVM::dismissDownloadError,
        onListScrolled = mapVM::onScrollHandled,
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapScreen(
    state: MapUiState,
    context: Context,
    onShopClick: (Store) -> Unit,
    onResetMap: () -> Unit,
    onResetDownloadingFlag: () -> Unit,
    onListScrolled: () -> Unit,
    modifier: Modifier,
) {
    val scaffoldState = rememberBottomSheetScaffoldState()
    val isDarkTheme = isSystemInDarkTheme()
    // The starting position is applied only when the state is first remembered. Later moves come
    // only from `state.cameraUpdate`.
    val cameraState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(LatLng(LATITUDE, LONGITUDE), MAP_ZOOMING)
    }
    val listState = rememberLazyListState()

    // This effect is keyed on the update object, so each new non-null update animates once. A
    // newer update cancels an animation still running, and emitting the same object again does
    // nothing.
    LaunchedEffect(state.cameraUpdate) {
        state.cameraUpdate?.let { update ->
            cameraState.animate(update)
        }
    }

    // Scroll the shop list back to the top when the state asks for it
    if (state.scrollShopListToTop) {
        // The effect starts when the flag turns true and does not rerun while it stays true.
        // `onListScrolled` fires only after the scroll finishes. If the flag turns false
        // mid-scroll, the effect leaves composition and the callback is skipped.
        LaunchedEffect(Unit) {
            listState.animateScrollToItem(0)
            onListScrolled()
        }
    }

    if (state.showDownloadError) {
        // The OK button only clears the error flag. Dismissing the dialog any other way goes
        // through `onResetMap`, which starts loading again.
        PortmonkaAlertDialog(
            text = stringResource(R.string.network_error),
            positiveActionLabel = stringResource(android.R.string.ok),
            onPositiveActionClicked = onResetDownloadingFlag,
            onDismissRequest = onResetMap,
        )
    }

    Scaffold(
        modifier = modifier.padding(Dimensions.defaultCornerRadius),
        containerColor = AppTheme.colors.uiColors.surface,
    ) {
        // The selected store lives only in this composition, not in `MapUiState`. It is lost when
        // the composition is discarded.
        var activeShop by remember { mutableStateOf<Store?>(null) }
        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            sheetPeekHeight = BOTTOM_SHEET_PEEK_HEIGHT.dp,
            sheetContainerColor = MaterialTheme.colorScheme.background,
            sheetContent = {
                BottomSheetContent(
                    uiState = state,
                    listState = listState,
                    onShopClicked = onShopClick,
                )
            },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // While loading, `GoogleMap` is removed from composition and rebuilt
                    // afterwards. The camera survives because `cameraState` is remembered above.
                    if (state.loading) {
                        boxProgress()
                    } else {
                        GoogleMap(
                            modifier = Modifier.fillMaxSize(),
                            cameraPositionState = cameraState,
                            properties = MapProperties(
                                isBuildingEnabled = true,
                                mapStyleOptions = if (isDarkTheme) {
                                    // The dark style is read from a raw resource on each
                                    // composition in dark theme. A null style keeps the default
                                    // map look.
                                    MapStyleOptions.loadRawResourceStyle(context, R.raw.dark_map)
                                } else {
                                    null
                                },
                            ),
                            onMapClick = {},
                        ) {
                            if (state.loading.not()) {
                                // A marker click selects the first store whose name equals the
                                // marker title, or null if none matches, which hides the card.
                                // Returning true consumes the click, so the map skips its default
                                // camera move and info window. The selected store's marker gets
                                // `zIndex` 1 so it draws above the others.
                                state.markerOptions.forEach { markerOptions ->
                                    Marker(
                                        state = MarkerState(position = markerOptions.position),
                                        title = markerOptions.title,
                                        snippet = markerOptions.snippet,
                                        icon = markerOptions.icon,
                                        onClick = { marker ->
                                            activeShop = state.stores.find { it.name == marker.title }
                                            true
                                        },
                                        zIndex = if (markerOptions.title == activeShop?.name) 1f else 0f
                                    )
                                }
                            }
                        }

                        // `activeShop` is a delegated `var`, so Kotlin cannot smart-cast it. The
                        // code below therefore uses `!!` after this null check.
                        if (activeShop != null) {
                            // The whole card is clickable and forwards the selected store, which
                            // `MapComposable` routes to `onStoreClicked`.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                                    .align(Alignment.TopCenter),
                                onClick = { onShopClick(activeShop!!) }
                            ) {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    text = activeShop!!.name,
                                    style = MaterialTheme.typography.titleLarge,
                                )
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    text = activeShop!!.address,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                // Keeps text up to and including the first newline. "9-18\nSa
                                // 9-12" becomes "9-18\n". Without a newline the text is unchanged.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 16.dp, start = 16.dp, end = 16.dp),
                                    text = activeShop!!.openingHours.replaceAfter("\n", ""),
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                }
            },
        )
    }
}
