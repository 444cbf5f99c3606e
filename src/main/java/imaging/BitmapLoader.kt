package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import arch.util.Rotate
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares a photo for upload: reads the image file, turns it upright by its EXIF orientation when
 * rotate is BY_EXIF_INFO, and writes it as a JPEG to a new file beside the original, which is
 * returned. A file that does not decode is returned as it is.
 */
object BitmapLoader {

    private const val JPEG_QUALITY = 90

    fun load(file: File, rotate: Rotate): File {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        val degrees = if (rotate == Rotate.BY_EXIF_INFO) exifDegrees(file) else 0
        val upright = if (degrees == 0) bitmap else {
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val out = File(file.parentFile, "upload_" + file.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use { upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return out
    }

    private fun exifDegrees(file: File): Int =
        when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
}
