/*
 * Fills a shared bitmap state from a measured size; the size is written by the layout callback in
 * BarcodeDetailSurface, and this function only reads both states and writes the bitmap.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.barcode.util.BarcodeBitmapFactory
import app.barcode.util.Orientation
import cz.welnorex.portmonka.data.card.BarCodeType

// Generates the barcode bitmap once the layout size is known and no bitmap exists yet
fun BarcodeBitmapLoader(
    barcodeSize: MutableState<IntSize?>,
    barCodeNumber: String,
    barcodeType: BarCodeType,
    codeBitmap: MutableState<Bitmap?>,
) {
    val currentSize = barcodeSize.value
    // The bitmap is never cleared here, so a later size change does not regenerate it unless
    // codeBitmap is set back to null first.
    if (currentSize != null && codeBitmap.value == null) {
        codeBitmap.value = BarcodeBitmapFactory.createBarcodeBitmap(
            barCodeNumber,
            barcodeType,
            currentSize,
            Orientation.VERTICAL
        )
    }
}
