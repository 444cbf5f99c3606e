/*
 * Locates pass images under the app's files directory and loads them with Picasso.
 * resolveImageFile builds the path. loadImageInFileIfExistsFor loads one file with a placeholder
 * and gives null when the file is missing. loadFirstAvailableImage passes candidate names through
 * any such loader until one exists.
 */
package cz.welnorex.portmonka.passes.binding

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import cz.welnorex.portmonka.passes.R
import java.io.File

internal fun loadImageInFileIfExistsFor(
    receiver: ImageView,
    passId: String?,
    filename: String,
): File? {
    val loadFile = resolveImageFile(context = receiver.context, passId, filename)
    // Returns before Picasso is called, so a missing file leaves the view unchanged.
    if (!loadFile.exists()) {
        return null
    }
    Picasso
        .get()
        .load(loadFile)
        .noFade()
        .fit()
        .centerInside()
        .placeholder(R.drawable.logo_placeholder)
        .into(receiver, FileLoadLogger())
    // Returned as soon as the request is queued; Picasso loads asynchronously, so the image may
    // not be shown yet.
    return loadFile
}

fun resolveImageFile(context: Context, passId: String?, filename: String): File {
    // The path is filesDir/passes/<passId>/<filename>; a null passId becomes the text "null" in
    // the path.
    return File(context.filesDir.absolutePath + "/passes/${passId}/${filename}")
}

// Loads the first of the given files that exists; clears the image when none does.
internal fun loadFirstAvailableImage(
    receiver: ImageView,
    passId: String?,
    filenames: List<String>,
    resourceLoad: (String, String) -> File?,
) {
    // With no passId, nothing is tried and the current image stays.
    passId?.let {
        var resolvedFile: String? = null
        for (filename in filenames) {
            // Example: with names [a, b] where only b exists, a gives null, then b loads and ends
            // the loop.
            resolvedFile = resourceLoad(passId!!, filename)?.let {
                filename
            }
            if (resolvedFile != null) {
                break
            }
        }
        if (resolvedFile == null) {
            receiver.setImageDrawable(null)
        }
    }
}
