/*
 * Composable that re-reads a CameraPermissionState's status each time the current lifecycle emits
 * lifecycleEvent, ON_RESUME by default. Nothing is re-read once the status is Granted.
 */
package app.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun PermissionLifecycleCheckerEffect(
    permissionState: CameraPermissionState,
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
) {
    // Keyed on permissionState, so the same observer instance survives recompositions until a
    // different state object is passed.
    val observer = remember(permissionState) {
        LifecycleEventObserver { _, event ->
            if (event == lifecycleEvent &&
                permissionState.status != PermissionStatus.Granted) {
                val status = permissionState.checkPermission()
                permissionState.statusState.value = status
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Runs again when the lifecycle or the observer changes. The previous disposable removes the
    // old registration first, which keeps only one registration active.
    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer)
        PermissionEffectDisposable(
            lifecycle = lifecycle,
            observer = observer
        )
    }
}
