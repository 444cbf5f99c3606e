/*
 * Loads a pass image file into the held ImageView, filling it and cropping around the centre. It
 * returns the file, or null when the file is absent, so a caller can try the next candidate name.
 */
package cz.welnorex.portmonka.passes.binding

import android.view.Gravity
import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.io.File

internal class CenterCropImageLoadFunction(private val receiver: ImageView) :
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
            .centerCrop(Gravity.CENTER)
            .into(receiver)
        return loadFile
    }
}
