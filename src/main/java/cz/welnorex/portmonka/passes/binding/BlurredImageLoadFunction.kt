/*
 * Loads a pass image file into the held ImageView, blurred and scaled to fit inside it. It returns
 * the file, or null when the file is absent, so callers such as loadFirstAvailableImage can try
 * another name.
 */
package cz.welnorex.portmonka.passes.binding

import android.widget.ImageView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import java.io.File

internal class BlurredImageLoadFunction(private val receiver: ImageView) :
    (String, String) -> File? {
    override fun invoke(passId: String, filename: String): File? {
        val loadFile = resolveImageFile(context = receiver.context, passId, filename)
        if (!loadFile.exists()) {
            return null
        }
        Picasso
            .get()
            .load(loadFile)
            .noFade()
            .fit()
            .centerInside()
            .transform(BlurTransformation(receiver.context))
            .into(receiver)
        return loadFile
    }
}
