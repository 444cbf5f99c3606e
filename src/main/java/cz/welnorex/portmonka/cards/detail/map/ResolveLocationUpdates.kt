/*
 * Connects device location to the composition. A remembered fused location client, a permission
 * launcher and a lifecycle effect deliver positions to onUpdateDistances and permission outcomes
 * to onLogEvents. The permission callback, the effect and LocationObserverDisposable all share one
 * cancellation token source state, and the disposable cancels the source the state holds when it
 * is disposed.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource

@SuppressLint("MissingPermission")
@Composable
fun resolveLocationUpdates(
    context: Context,
    onUpdateDistances: (Location) -> Unit,
    onLogEvents: (Boolean) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The location services may answer without a position; only a real position is passed on.
    val onLocation: (Location?) -> Unit = remember(onUpdateDistances) { { location -> location?.let(onUpdateDistances) } }
    val locationClient =
        remember { LocationServices.getFusedLocationProviderClient(context) }
    // It is held in state so the callback, the effect and the disposable all read the same
    // replaceable token source, and it is created only once per composition.
    val tokenSourceState = remember { mutableStateOf(CancellationTokenSource()) }

    val permissionResult = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(onLogEvents, locationClient, onUpdateDistances) {
            PermissionResultCallback(
                onLogEvents,
                tokenSourceState,
                locationClient,
                onLocation
            )
        },
    )

    // Observes ON_START / ON_STOP of the lifecycle owner while the effect is active
    val locationObserver = remember(
        context,
        onLogEvents,
        locationClient,
        onUpdateDistances,
        permissionResult,
        lifecycleOwner
    ) {
        LocationPermissionEffect(
            lifecycleOwner,
            context,
            onLogEvents,
            tokenSourceState,
            locationClient,
            onLocation,
            permissionResult
        )
    }

    // The remembered effect object is the effect body, and keying on lifecycleOwner and that
    // object restarts the effect, disposing the old result, when either changes.
    DisposableEffect(lifecycleOwner, locationObserver)
}

class LocationObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val tokenSourceState: MutableState<CancellationTokenSource>,
) : DisposableEffectResult {
    /**
     * It cancels the source that the state holds now, not one captured at construction, so a
     * source that was replaced is still cancelled.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        tokenSourceState.value.cancel()
    }
}
