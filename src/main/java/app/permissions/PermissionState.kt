package app.permissions

import androidx.compose.runtime.Stable

@Stable
interface PermissionState {

    /**
     * The current status of the permission.
     */
    val status: PermissionStatus

    /**
     * Requests the permission.
     */
    fun requestPermission()
}
