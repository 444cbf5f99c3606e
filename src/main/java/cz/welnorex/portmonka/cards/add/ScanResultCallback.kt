/*
 * Turns the scan activity's result into caller callbacks, choosing the path by result code.
 * RESULT_OK carries a barcode parsed by ZXing, 666 asks for manual entry, and 777 hands the data
 * to GalleryBarcodeResult. Any other code, such as a cancel, calls nothing.
 */
package cz.welnorex.portmonka.cards.add

import android.app.Activity
import androidx.activity.result.ActivityResult
import cz.welnorex.portmonka.scan.model.GalleryBarcodeResult
import com.journeyapps.barcodescanner.ScanIntentResult

internal class ScanResultCallback(
    private val onScanResult: (ScanResult) -> Unit,
    private val onManualEntry: () -> Unit
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Parsed for every result code, but its fields are read only in the RESULT_OK branch.
        val scanResult = ScanIntentResult.parseActivityResult(result.resultCode, result.data)
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                onScanResult(ScanResult(scanResult.contents, scanResult.formatName, scanResult.barcodeImagePath))
            }

            // manual entry requested
            666 -> {
                onManualEntry()
            }

            // barcode read from a gallery picture
            777 -> {
                // Only the onSuccess path reaches onScanResult, mapping the gallery barcode, its
                // ZXing format name and its image path into a ScanResult.
                GalleryBarcodeResult.dispatchResult(
                    requestCode = result.resultCode,
                    data = result.data,
                    onSuccess = { onScanResult(ScanResult(it.barcode, it.zxingFormatName, it.barcodeImagePath)) }
                )
            }
        }
    }
}
