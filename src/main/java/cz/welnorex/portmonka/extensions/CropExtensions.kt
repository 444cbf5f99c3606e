/*
 * Builds a uCrop activity intent that crops an image file in place. The aspect ratio comes from
 * the width and height float resources of the given DialogAction, and the crop screen uses the
 * app's purple and white colors.
 */
package cz.welnorex.portmonka.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.yalantis.ucrop.UCrop
import crop.DialogAction
import cz.welnorex.portmonka.R
import java.io.File

/** Returns crop activity intent with given file path as a source crop image. The source image is overwritten. */
fun Context.createCropIntent(filePath: String, cropRatio: DialogAction): Intent {
    val color = ContextCompat.getColor(this, R.color.themePurple)
    val options = UCrop.Options().apply {
        setStatusBarColor(color)
        setToolbarColor(color)
        // Compression quality comes from an integer resource; uCrop applies it when writing the
        // cropped output.
        setCompressionQuality(resources.getInteger(R.integer.crop_compression_quality))
        // An empty title leaves the toolbar without text.
        setToolbarTitle("")
        setToolbarWidgetColor(ContextCompat.getColor(this@createCropIntent, R.color.white))
    }
    val imageUri = Uri.fromFile(File(filePath))
    return UCrop.of(imageUri, imageUri)
        .withAspectRatio(
            ResourcesCompat.getFloat(resources, cropRatio.widthRes),
            ResourcesCompat.getFloat(resources, cropRatio.heightRes)
        )
        .withOptions(options)
        .getIntent(this)
}
