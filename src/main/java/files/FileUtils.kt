package files

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * Files of the older card info screen's photos.
 */
object FileUtils {
    /**
     * A copy of the picked image (a content Uri) in the cache, as the path the card's photo is
     * uploaded from; null when nothing was picked or it can't be read.
     */
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        val input = try {
            uri?.let { context.contentResolver.openInputStream(it) }
        } catch (e: FileNotFoundException) {
            null
        } ?: return null
        val file = File.createTempFile("picked", ".jpg", context.cacheDir)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }

    fun deleteFile(path: String?) {
        path?.let { File(it).delete() }
    }
}
