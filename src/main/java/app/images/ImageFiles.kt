package app.images

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * Picture files the app keeps for itself (card photos picked from the gallery or taken with the camera).
 */
object ImageFiles {

    /** True when the path names a file that exists; null is no file. */
    fun isFilePresent(path: String?): Boolean = path != null && File(path).exists()

    /**
     * Copies the picture behind the content uri into the app's cache and answers the copy's path,
     * or null when the uri cannot be read.
     */
    fun saveImage(context: Context, uri: Uri): String? {
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } ?: return null
        val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
