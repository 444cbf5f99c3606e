package cz.welnorex.portmonka.overview

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** Keeps the upper part of the passes section's picture: heightFraction of its height. */
class PassSectionTransformation(private val heightFraction: Float) : Transformation {

    override val cacheKey = "PassSectionTransformation-$heightFraction"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val height = (input.height * heightFraction).toInt().coerceIn(1, input.height)
        return Bitmap.createBitmap(input, 0, 0, input.width, height)
    }
}
