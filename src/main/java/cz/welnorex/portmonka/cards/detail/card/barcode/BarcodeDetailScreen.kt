package cz.welnorex.portmonka.cards.detail.card.barcode

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import cz.welnorex.portmonka.data.card.BarCodeType
import kotlin.math.max
import kotlin.math.min

@Composable
fun BarcodeDetailScreen(
    barCodeNumber: String,
    type: BarCodeType,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stays null until a bitmap is generated, and is never set for barcode types the loader skips.
    val bitmap: MutableState<Bitmap?> = remember { mutableStateOf(null) }
    // Handed to BarcodeDetailSurface as state; the loader does nothing while it is null.
    val screenSize: MutableState<IntSize?> = remember { mutableStateOf(null) }
    LockScreenOrientation()
    BarcodeImageLoader(screenSize.value, barCodeNumber, type, bitmap)

    Dialog(
        onDismissRequest = onCloseClicked,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        BarcodeDetailSurface(
            modifier = modifier,
            onCloseClicked = onCloseClicked,
            screenSize = screenSize,
            code = barCodeNumber,
            bitmap = bitmap,
        )
    }
}

/**
 * Applied to every generated image, QR or linear.
 */
private const val ROTATION_ANGLE: Float = -90f

@Composable
private fun LockScreenOrientation() {
    val context = LocalContext.current
    val activity = context as? Activity

    // Runs on every resume, so the orientation is reapplied each time the screen returns to the
    // foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}

@Composable
private fun BarcodeImageLoader(
    screenSize: IntSize?,
    code: String,
    type: BarCodeType,
    imageBitmap: MutableState<Bitmap?>,
) {
    // Keyed on screenSize, so the image is regenerated whenever the measured size changes.
    LaunchedEffect(screenSize) {
        if (screenSize != null) {
            imageBitmap.value = when (type) {
                // These types return without assigning, so the bitmap keeps its previous value.
                BarCodeType.UNKNOWN,
                BarCodeType.AZTEC,
                BarCodeType.DATA_MATRIX,
                BarCodeType.CODE_93,
                BarCodeType.CODE_39,
                -> return@LaunchedEffect
                BarCodeType.QR_CODE -> {
                    // A QR code is square, so the shorter side bounds it: 1080x2340 gives 1080.
                    val size = min(screenSize.height, screenSize.width).toFloat()
                    code.createQrCode(size)?.rotate(ROTATION_ANGLE)
                }
                BarCodeType.PDF_417,
                BarCodeType.CODE_128,
                BarCodeType.ITF,
                BarCodeType.EAN_8,
                BarCodeType.EAN_13,
                -> {
                    // Linear codes take the longer side, which the rotation turns the code along:
                    // 1080x2340 gives 2340.
                    val size = max(screenSize.height, screenSize.width).toFloat()
                    code.createCode(size, screenSize.width, type)?.rotate(ROTATION_ANGLE)
                }
            }
        }
    }
}
