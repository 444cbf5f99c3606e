/*
 * Picks a bitmap size per barcode format and renders text into a ZXing BitMatrix with UTF-8
 * character encoding.
 */
package app.pass.support

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/**
 * QR and Aztec codes get a 500 by 500 square; every other format gets 1000 wide by 500 high.
 */
fun sizeFor(format: BarcodeFormat): Pair<Int, Int> {
  return when (format) {
    BarcodeFormat.QR_CODE -> Pair(500, 500)
    BarcodeFormat.AZTEC -> Pair(500, 500)
    else -> Pair(1000, 500)
  }
}

fun encode(text: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix {
  val writer = MultiFormatWriter()
  val hintMap = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
  return writer.encode(text, format, width, height, hintMap)!!
}
