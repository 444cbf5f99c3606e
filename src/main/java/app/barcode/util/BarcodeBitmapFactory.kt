/*
 * Renders a barcode string as a black-and-white bitmap using ZXing. It sizes square formats from
 * one side, falls back to CODE_128 if encoding fails, and returns null if both encodings or the
 * bitmap creation fail.
 */
package app.barcode.util

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.unit.IntSize
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import cz.welnorex.portmonka.data.card.BarCodeType
import timber.log.Timber

object BarcodeBitmapFactory {
    /**
     * size is width x height. For example, IntSize(300, 100) gives 300x100 horizontally. Square
     * formats use one side for both.
     */
    fun createBarcodeBitmap(barcode: String, barcodeType: BarCodeType, size: IntSize, orientation: Orientation): Bitmap? {
        // Square formats use one side: QR, VERTICAL, IntSize(300, 100) gives 100x100. Other
        // formats swap sides when vertical, so the same size gives 100x300.
        val (widthPx, heightPx) = when (barcodeType) {
            BarCodeType.QR, BarCodeType.DATA_MATRIX, BarCodeType.MAXI_CODE -> when (orientation) {
                Orientation.HORIZONTAL -> size.width.let { it to it }
                Orientation.VERTICAL -> size.height.let { it to it }
            }
            else -> when (orientation) {
                Orientation.HORIZONTAL -> size.width to size.height
                Orientation.VERTICAL -> size.height to size.width
            }
        }
        val writer = MultiFormatWriter()
        // The first error is logged, and the same text is then tried as CODE_128.
        val bitMatrix = try {
            writer.encode(barcode, barcodeType.zxingFormat, widthPx, heightPx, null)
        } catch (t: Exception) {
            Timber.e(t)
            try {
                writer.encode(barcode, BarcodeFormat.CODE_128, widthPx, heightPx, null)
            } catch (t: Exception) {
                Timber.e(t)
                return null
            }
        }
        return try {
            // Pixels are filled row by row, with x = it % width and y = it / width. With width
            // 300, index 301 maps to (1, 1). The bitmap uses the matrix's own dimensions.
            val pixels = IntArray(bitMatrix.width * bitMatrix.height) {
                if (bitMatrix[it % bitMatrix.width, it / bitMatrix.width]) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            }
        } catch (t: Exception) {
            Timber.e(t)
            null
        }
    }
}
