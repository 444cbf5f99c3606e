package cz.welnorex.portmonka

import android.content.Context
import java.io.File

/**
 * Where the image loader keeps its disk cache: a folder in the app's cache directory.
 */
object FileUtil {
    fun from(context: Context): File = File(context.cacheDir, "image_cache")
}
