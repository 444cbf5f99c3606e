package permission

import android.Manifest

/**
 * Which permission a permission request's result is about.
 */
object PermissionChecks {
    fun isCameraPermission(permissions: Array<out String>) = Manifest.permission.CAMERA in permissions

    fun isStoragePermission(permissions: Array<out String>) =
        Manifest.permission.READ_EXTERNAL_STORAGE in permissions || Manifest.permission.WRITE_EXTERNAL_STORAGE in permissions
}
