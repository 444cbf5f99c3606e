package app.pass.support

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntSize
import app.barcode.util.BarcodeBitmapFactory
import app.barcode.util.Orientation
import barcode.BarcodeImage
import cz.welnorex.portmonka.data.card.BarCodeType

/**
 * The older card page's barcode helpers.
 */
object BarcodeUtils {
    /**
     * The barcode drawn in width x height; null while either size is unknown.
     */
    fun generate(width: Int?, height: Int?, image: BarcodeImage): Bitmap? =
        if (width == null || height == null) null
        else BarcodeBitmapFactory.createBarcodeBitmap(image.code, image.type, IntSize(width, height), Orientation.HORIZONTAL)

    /**
     * Hands code and type on when the card has both.
     */
    fun generate(code: String?, type: BarCodeType?, block: (String, BarCodeType) -> Unit) {
        if (code != null && type != null) block(code, type)
    }
}
