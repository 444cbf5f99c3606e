/*
 * Reacts to lifecycle events to fetch the device location. On ON_START with location access, it
 * reports true through onGranted and stores a new CancellationTokenSource in the shared state. It
 * then asks for one high-accuracy current location, whose success result goes to onSuccess.
 * Without access, it launches the system request for both location permissions. On ON_STOP it
 * cancels the token held in the shared state.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.location.FusedLocationProviderClient as RequestFactory
import com.google.android.gms.location.Priority

internal class LocationPermissionObserver(
    private val context: Context,
    private val onGranted: Function1<Boolean, Unit>,
    private val permissionState: MutableState<CancellationTokenSource>,
    private val requestFactory: RequestFactory,
    private val onSuccess: Function1<Location?, Unit>,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Both fine and coarse location must be granted; if only one of them is granted,
                // the else branch asks for both again.
                if (listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).all { permission ->
                        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                    }) {
                    onGranted(true)
                    // A new source is stored before each request because a token that was
                    // cancelled on an earlier ON_STOP stays cancelled.
                    permissionState.value = CancellationTokenSource()
                    val client = requestFactory.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, permissionState.value.token)
                    // Only success results are forwarded, and the location passed to onSuccess may
                    // be null.
                    client.addOnSuccessListener { location -> onSuccess(location) }
                } else {
                    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    permissionLauncher.launch(permissions)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Cancels whichever source the state holds at this point; if no ON_START has
                // granted access yet, that is the state's initial value.
                permissionState.value.cancel()
            }
            else -> {}
        }
    }
}
