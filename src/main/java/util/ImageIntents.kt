package util

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The camera and gallery intents of the older card info screen.
 */
object ImageIntents {
    class CameraIntentResult(val file: File, val intent: Intent)

    /**
     * The camera writes the photo to the file name in the cache (shared through the app's file
     * provider); null without a context.
     */
    fun createCameraIntent(name: String, context: Context?): CameraIntentResult? {
        context ?: return null
        val file = File(context.cacheDir, name)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return CameraIntentResult(file, intent)
    }

    @Suppress("DEPRECATION")
    fun startGalleryRequest(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }
}
