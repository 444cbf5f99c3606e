package media

import android.net.Uri
import java.io.File

/**
 * Deletes the local picture this string names (the path or file uri of a cropped photo that was
 * not saved); remote addresses and null are left alone.
 */
fun String?.cleanUpTempPicture() {
    val uri = this?.let(Uri::parse) ?: return
    if (uri.scheme == null || uri.scheme == "file") uri.path?.let { File(it).delete() }
}
