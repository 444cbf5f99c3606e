/*
 * Shows a card's barcode in a full-width dialog and keeps the screen from rotating while the
 * dialog is up. The bitmap state and the size state are created here and handed to both the
 * loading effect and the dialog surface. The effect reruns whenever the size changes. The
 * orientation lock is applied on each resume and undone when the composable leaves composition.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
    modifier: Modifier,
) {
    // Starts as null. The same state object goes to the loader and, as codeBitmap, to the surface,
    // so both work on one shared value.
    val bitmap: MutableState<Bitmap?> = remember { mutableStateOf(null) }
    // Stays null until it is set. It is passed to the surface as barcodeSize and to the loader,
    // which keys its run on it.
    val screenSize: MutableState<IntSize?> = remember { mutableStateOf(null) }
    LockScreenOrientation()
    // Keyed on the measured size, so the image is made once the surface has been laid out.
    LaunchedEffect(screenSize.value) {
        BarcodeBitmapLoader(screenSize, barCodeNumber, type, bitmap)
    }

    // With usePlatformDefaultWidth off, the content is not held to the platform's narrow dialog
    // width. A back press or outside tap calls the same onCloseClicked as the close button.
    Dialog(
        onDismissRequest = onCloseClicked,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        BarcodeDetailSurface(
            modifier = modifier,
            onCloseClicked = onCloseClicked,
            barcodeSize = screenSize,
            barCodeNumber = barCodeNumber,
            codeBitmap = bitmap,
        )
    }
}

@Composable
private fun LockScreenOrientation() {
    val context = LocalContext.current
    // Is null when the context is not an Activity, and then every orientation call below does
    // nothing.
    val activity = context as? Activity
    // The orientation the activity had is given back when the barcode leaves the screen.
    DisposableEffect(activity) {
        // Taken once per activity. UNSPECIFIED is the value put back when no activity was found.
        val previous = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        onDispose { activity?.requestedOrientation = previous }
    }

    // Runs on every ON_RESUME, so the lock is applied again after the app comes back from the
    // background. LOCKED holds whatever rotation the screen is in at that moment.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }
}
