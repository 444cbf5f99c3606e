package cz.welnorex.portmonka.cards

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.scan.ScanCardActivityVM
import cz.welnorex.portmonka.scan.model.GalleryBarcodeResult
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The card scanner: a barcode read from a picked image. (The scan screen itself inflates once the app's
 * data-binding mapper, cz.welnorex.portmonka.DataBinderMapperImpl, compiles.)
 */
@RunWith(RobolectricTestRunner::class)
class ScanCardTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()


    @Test
    fun barcodeIsReadFromAPickedImage() {
        val matrix = EAN13Writer().encode("8591234567893", BarcodeFormat.EAN_13, 400, 120)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)

        val vm = ScanCardActivityVM()
        vm.extractBarcodeFromBitmap(bitmap, Uri.parse("content://picked/1"))
        awaitUntil { vm.getGalleryBarcodeResultEvent().value != null }
        val result = vm.getGalleryBarcodeResultEvent().value as GalleryBarcodeResult.Success
        assertEquals("8591234567893", result.barcode)
        assertEquals("EAN_13", result.zxingFormatName)
    }
}
