package photos

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Prepares a card photo for upload: a picture larger than maxSizeMb is decoded at a smaller scale
 * and written again as JPEG beside the original; smaller pictures are sent as they are.
 */
class PhotoManipulatorImpl(private val maxSizeMb: Int) : (File) -> File {

    override fun invoke(file: File): File {
        val limit = maxSizeMb * 1024L * 1024L
        if (file.length() <= limit) return file
        var sampleSize = 2
        while (true) {
            val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                ?: return file
            val out = File(file.parentFile, "compressed_" + file.name)
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            bitmap.recycle()
            if (out.length() <= limit) return out
            sampleSize *= 2
        }
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
