package app.permissions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that, for kind 0, re-reads the camera permission when one chosen event
 * arrives. first holds the event to match and second the CameraPermissionState. Any other kind
 * does nothing.
 */
internal class EventDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : LifecycleEventObserver {
    /**
     * Other kinds were lifecycle-library observers (LifecycleController) merged in by R8; the
     * library registers its own.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event != first as Lifecycle.Event) return

                val permissionState = second as CameraPermissionState
                // Once the status is Granted it is no longer rechecked, so only a non-granted
                // status gets refreshed.
                if (permissionState.status == PermissionStatus.Granted) return

                val status = permissionState.checkPermission()
                permissionState.statusState.value = status
            }
        }
    }
}
