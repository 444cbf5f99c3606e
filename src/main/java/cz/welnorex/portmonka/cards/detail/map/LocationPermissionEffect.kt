/*
 * Serves as the body of a Compose DisposableEffect. Each time it runs, it builds a
 * LocationPermissionObserver from its collaborators and adds it to the owner's lifecycle. It then
 * returns a LocationObserverDisposable that holds the owner, that same observer and the shared
 * token state. Location work then happens only as lifecycle events reach the observer.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.content.Context
import android.location.Location
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.location.FusedLocationProviderClient as RequestFactory
import com.google.android.gms.location.Priority

internal class LocationPermissionEffect(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val onGranted: Function1<Boolean, Unit>,
    private val permissionState: MutableState<CancellationTokenSource>,
    private val requestFactory: RequestFactory,
    private val onSuccess: Function1<Location?, Unit>,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
): Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(args: DisposableEffectScope): DisposableEffectResult {
        // A new observer is built on every run. The same permissionState instance is given to both
        // the observer and the disposable, so they share whichever CancellationTokenSource is
        // current.
        val permissionObserver = LocationPermissionObserver(context, onGranted, permissionState, requestFactory, onSuccess, permissionLauncher)
        owner.lifecycle.addObserver(permissionObserver)
        return LocationObserverDisposable(owner, permissionObserver, permissionState)
    }
}
