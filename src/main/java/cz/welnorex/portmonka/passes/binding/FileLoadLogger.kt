/*
 * Picasso callback that logs a debug message under the "file" tag when an image load succeeds;
 * errors produce no output.
 */
package cz.welnorex.portmonka.passes.binding

import com.squareup.picasso.Callback
import timber.log.Timber as Logger

internal class FileLoadLogger : Callback {
    override fun onSuccess() {
        Logger.tag("file")
        Logger.d("success load")
    }

    override fun onError(e: Exception?) {}
}
