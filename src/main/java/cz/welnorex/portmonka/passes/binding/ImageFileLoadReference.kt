/*
 * Adapts loadImageInFileIfExistsFor to the (passId, filename) loader shape that
 * loadFirstAvailableImage expects, bound to one ImageView.
 */
package cz.welnorex.portmonka.passes.binding

import android.widget.ImageView
import java.io.File

internal class ImageFileLoadReference(private val receiver: ImageView) :
    (String, String) -> File? {
    override fun invoke(passId: String, filename: String): File? {
        return loadImageInFileIfExistsFor(receiver, passId, filename)
    }
}
