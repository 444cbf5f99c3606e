/*
 * Keeps the scan screen's torch state and decodes barcodes from gallery bitmaps, and survives
 * screen recreation. The activity passes the two torch looks to setFlashlightData before any
 * toggle. toggleFlashlight then flips a boolean and publishes the matching look together with a
 * one-shot on or off event. Gallery decoding runs on the Default dispatcher: it tries the bitmap
 * as given, then a contrast-boosted copy, and posts a Success or Failure event while the loading
 * flag stays true.
 */
package cz.welnorex.portmonka.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import cz.welnorex.portmonka.scan.model.GalleryBarcodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.SingleLiveEvent

class ScanCardActivityVM : ViewModel() {
    private val flashlightStateLiveData = MutableLiveData<IconTextColorHolder>()
    fun getFlashlightStateLiveData() = flashlightStateLiveData

    private lateinit var flashlightOnData: IconTextColorHolder
    private lateinit var flashlightOffData: IconTextColorHolder
    private val turnOnFlashlightLifeEvent = SingleLiveEvent<Unit>()
    private val turnOffFlashlightLifeEvent = SingleLiveEvent<Unit>()
    private val galleryBarcodeResultEvent = SingleLiveEvent<GalleryBarcodeResult>()
    /**
     * Changed only by toggleFlashlight, which keeps it in step with flashlightStateLiveData.
     */
    private var isFlashlightOn = false
    private val loading = MutableLiveData<Boolean>(false)

    fun getLoading() = loading

    fun getTurnOnFlashlightLifeEvent() = turnOnFlashlightLifeEvent
    fun getTurnOffFlashlightLifeEvent() = turnOffFlashlightLifeEvent
    fun getGalleryBarcodeResultEvent() = galleryBarcodeResultEvent
    fun setFlashlightData(flashlightOnData: IconTextColorHolder,
                          flashlightOffData: IconTextColorHolder) {
        this.flashlightOffData = flashlightOffData
        this.flashlightOnData = flashlightOnData
    }

    /**
     * Each call flips the state, so two calls restore it. For example, off becomes on, which
     * publishes the on look and fires the on event.
     */
    fun toggleFlashlight() {
        isFlashlightOn = !isFlashlightOn

        when (isFlashlightOn) {
            true -> {
                flashlightStateLiveData.value = flashlightOnData
                turnOnFlashlightLifeEvent.value = Unit
            }
            else -> {
                flashlightStateLiveData.value = flashlightOffData
                turnOffFlashlightLifeEvent.value = Unit
            }
        }
    }

    fun extractBarcodeFromBitmap(bitmap: Bitmap?, uri: Uri) {
        // value requires the main thread; the background job clears the flag with postValue after
        // the result event is posted.
        loading.value = true
        viewModelScope.launch(Dispatchers.Default) {
            decodeWithFallback(bitmap, uri)
            loading.postValue(false)
        }
    }

    // Tries the image as it is first, then a higher-contrast copy of it
    private fun decodeWithFallback(bitmap: Bitmap?, uri: Uri) {
        // Tells ZXing to search harder and to look only for the formats the camera scan accepts.
        val hints = buildMap<DecodeHintType, Any> {
            put(DecodeHintType.TRY_HARDER, true)
            put(DecodeHintType.POSSIBLE_FORMATS, ScanCardActivity.scanOptions.map { BarcodeFormat.valueOf(it) })
        }
        try {
            decodeBitmap(bitmap, uri, hints, false)
        } catch (e: Exception) {
            // Any exception from the first pass starts the second, and only the second failure is
            // reported.
            try {
                decodeBitmap(bitmap, uri, hints, true)
            } catch (retryError: Exception) {
                galleryBarcodeResultEvent.postValue(GalleryBarcodeResult.Failure(retryError))
            }
        }
    }

    @Throws(NotFoundException::class)
    private fun decodeBitmap(
        bitmap: Bitmap?,
        uri: Uri,
        hints: Map<DecodeHintType, Any>,
        inverted: Boolean
    ) {
        var res: Bitmap? = bitmap
        // The matrix doubles each RGB channel and subtracts 50, clamped to 0..255, and leaves
        // alpha as it is. A channel of 100 becomes 150, 30 becomes 10, and 153 or more becomes
        // 255.
        if (inverted) {
            val m = ColorMatrix(
                floatArrayOf(
                    2f, 0f, 0f, 0f, -50f,
                    0f, 2f, 0f, 0f, -50f,
                    0f, 0f, 2f, 0f, -50f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
            res = bitmap!!.config?.let { Bitmap.createBitmap(bitmap.width, bitmap.height, it) }
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(m)
            res?.let {
                Canvas(it).drawBitmap(bitmap, 0f, 0f, paint)
            }
        }
        val reader = MultiFormatReader()
        // Convert the bitmap to an array of integers
        val bitmapImg = res?.let {
            // Holds one ARGB int per pixel, with rows the width long; the luminance source and the
            // binarizer turn these into black and white for the reader.
            val pixels = IntArray(it.width * it.height)
            it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height)

            BinaryBitmap(
                HybridBinarizer(
                    RGBLuminanceSource(it.width, it.height, pixels)
                )
            )
        }
        // Throws NotFoundException when no barcode is found, and decodeWithFallback catches it.
        val result = reader.decode(bitmapImg, hints)
        result?.run {
            galleryBarcodeResultEvent.postValue(GalleryBarcodeResult.Success(
                barcode = text,
                zxingFormatName = barcodeFormat.name,
                barcodeImagePath = uri.toString()
            ))
        }
    }
}
