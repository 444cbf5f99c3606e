package photo

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** The camera writes the picture to the uri it is launched with and answers whether it did. */
@Composable
fun rememberTakePictureLauncher(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<Uri, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), onResult)

/** Asks for the camera permission; the answer is whether it was granted. */
@Composable
fun rememberCameraPermissionLauncher(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)

/** Asks for the permission to read pictures; the answer is whether it was granted. */
@Composable
fun rememberGalleryPermissionLauncher(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)

/**
 * Asks for the camera once when it enters composition (a permission already granted is answered
 * at once through the launcher's own callback); onRequested runs right after asking. onResult
 * receives a denial when the system answers without asking (the launcher cannot be started).
 */
@Composable
fun RequestCameraPermission(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onResult: (Boolean) -> Unit,
    onRequested: () -> Unit,
) {
    LaunchedEffect(Unit) {
        try {
            launcher.launch(Manifest.permission.CAMERA)
        } catch (e: IllegalStateException) {
            onResult(false)
        }
        onRequested()
    }
}

/** Asks once for the permission to read pictures (READ_MEDIA_IMAGES from Android 13 on). */
@Composable
fun RequestGalleryPermission(launcher: ManagedActivityResultLauncher<String, Boolean>) {
    LaunchedEffect(Unit) {
        launcher.launch(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
