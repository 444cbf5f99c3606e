/*
 * Fills a shared bitmap holder with a horizontal barcode drawn at the measured size, and
 * CodeViewContent shows whatever that holder contains.
 */
package cz.welnorex.portmonka.cards.detail.card

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import app.barcode.util.BarcodeBitmapFactory
import app.barcode.util.Orientation
import cz.welnorex.portmonka.data.card.BarCodeType

// Generates the barcode bitmap once the target size is known and no bitmap exists yet.
fun BarcodeBitmapLoader(
  barcodeSize: State<IntSize?>,
  barCodeNumber: String,
  codeType: BarCodeType,
  codeBitmap: MutableState<Bitmap?>
) {

  // While the size is still null nothing happens, so the call has to run again after measurement
  // to produce a bitmap.
  barcodeSize.value?.let {
    // The null check makes generation happen only once, so a later size change does not redraw the
    // bitmap unless the holder is cleared first.
    if (codeBitmap.value == null) {
      codeBitmap.value = BarcodeBitmapFactory.createBarcodeBitmap(
        barcode = barCodeNumber,
        barcodeType = codeType,
        size = it,
        orientation = Orientation.HORIZONTAL
      )
    }
  }
}
