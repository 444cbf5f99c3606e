/*
 * Holds the camera permission status for one activity as Compose state. The status is computed
 * once at construction, and after that it changes only when other code writes statusState.
 * requestPermission depends on launcher: ProxyEffectLambda kind 0 assigns it during composition,
 * and PermissionDisposable clears it again.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@Stable
class CameraPermissionState(
    private val context: Context,
    private val activity: Activity,
) : PermissionState {

    /**
     * Stays null until an effect installs a launcher, and requestPermission throws
     * IllegalStateException while it is null.
     */
    internal var launcher: ActivityResultLauncher<String>? = null

    override val status: PermissionStatus
        get() = statusState.value

    /**
     * Its initial value comes from checkPermission, so context and activity are already queried
     * while the object is being constructed.
     */
    internal val statusState: MutableState<PermissionStatus> = mutableStateOf(checkPermission())

    override fun requestPermission() {
        launcher?.launch(Manifest.permission.CAMERA)
            ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
    }

    /**
     * Returns Granted when the platform check reports PERMISSION_GRANTED. Otherwise it returns
     * Denied, carrying the activity's rationale flag for the camera permission.
     */
    internal fun checkPermission(): PermissionStatus {
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA
                )
            )
        }
    }
}
