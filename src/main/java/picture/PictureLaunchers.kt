package picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Camera, gallery and crop launchers of the profile photo. Pictures go to the cache directory,
 * which the app's FileProvider shares with the camera.
 */
@Composable
fun registerCameraLauncher(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<Uri, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), onResult)

@Composable
fun registerGalleryLauncher(onResult: (Uri?) -> Unit): ManagedActivityResultLauncher<String, Uri?> =
    rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onResult)

/**
 * Hands over the cropped picture, or null when the crop was cancelled.
 */
@Composable
fun registerCropLauncher(onResult: (Uri?) -> Unit): ManagedActivityResultLauncher<Intent, ActivityResult> =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult(result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) })
    }

/**
 * Opens the crop screen for uri (square, as the profile picture is round); the crop is written to
 * a new file in the cache directory.
 */
fun ManagedActivityResultLauncher<Intent, ActivityResult>.cropImage(uri: Uri, context: Context) {
    val destination = Uri.fromFile(File(context.cacheDir, "profile_${System.currentTimeMillis()}.jpg"))
    launch(UCrop.of(uri, destination).withAspectRatio(1f, 1f).getIntent(context))
}

/**
 * Starts the camera into a new cache file; onStart gets that file's uri before the camera opens.
 */
@Composable
fun takeCameraPicture(
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    onStart: (Uri) -> Unit,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    val file = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    onStart(uri)
    launcher.launch(uri)
    onFinish()
}

fun getGalleryPicture(launcher: ManagedActivityResultLauncher<String, Uri?>) {
    launcher.launch("image/*")
}
