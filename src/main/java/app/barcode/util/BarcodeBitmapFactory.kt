package app.barcode.util

import I8.Timber
import L2.BarcodeFormat
import L2.MultiFormatWriter
import android.graphics.Bitmap
import android.graphics.Color
import cz.welnorex.portmonka.data.card.BarCodeType

/**
 * size packs two Ints, the high 32 bits and the low 32 bits. For example, (300L shl 32) or 100
 * gives 300x100 horizontally. Square formats use one half for both sides.
 */
fun createBarcodeBitmap(barcode: String, barcodeType: BarCodeType, size: Long, orientation: Orientation): Bitmap? {
    val (widthPx, heightPx) = when (barcodeType) {
        BarCodeType.QR, BarCodeType.DATA_MATRIX, BarCodeType.MAXI_CODE -> when (orientation) {
            Orientation.HORIZONTAL -> (size shr 32).toInt().let { it to it }
            Orientation.VERTICAL -> size.toInt().let { it to it }
        }
        else -> when (orientation) {
            Orientation.HORIZONTAL -> (size shr 32).toInt() to size.toInt()
            Orientation.VERTICAL -> size.toInt() to (size shr 32).toInt()
        }
    }
    val writer = MultiFormatWriter()
    // If encoding fails, it retries as CODE_128. Null is returned if that also fails.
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
        val pixels = IntArray(bitMatrix.width * bitMatrix.height) {
            // The index is row-major: x is it % width and y is it / width.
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
